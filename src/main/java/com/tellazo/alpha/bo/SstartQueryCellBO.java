package com.tellazo.alpha.bo;

/**
 * Event asking HomeActivity to query the pen's battery; it carries no data.
 */
public class SstartQueryCellBO {
}
