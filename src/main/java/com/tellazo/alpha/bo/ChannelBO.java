package com.tellazo.alpha.bo;

/**
 * Empty request body of POST api/areaPoint/getOffLineData (the offline list takes no filter).
 */
public class ChannelBO {
}
