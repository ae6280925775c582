// Stand-in for the MagicFilter library's GL filter (a renderer): the stand-in recorder draws
// nothing, so a filter is only its identity.
package com.seu.magicfilter.filter.base.gpuimage;

public class GPUImageFilter {
}
