/*
 * Adds nothing to BaseLoginAndRegisterResp; all its data and behaviour are inherited.
 */
package com.bratelio.lxlibrary.bean.lexiu;

public class TouristLoginResp extends BaseLoginAndRegisterResp {
}
