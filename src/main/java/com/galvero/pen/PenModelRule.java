/*
 * Plain holder of a rule name and three lists of names.
 */
package com.galvero.pen;

import java.util.List;

class PenModelRule{
	public  String name;

	public List<String> groupNames;
	public List<String> modelNames;
	public List<String> penNames;

}
