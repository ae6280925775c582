// Stands in for me.drakeet.multitype 2.x (Items): the list of mixed items a MultiTypeAdapter shows.
package me.drakeet.multitype;

import java.util.ArrayList;

public class Items extends ArrayList<Object> {
}
