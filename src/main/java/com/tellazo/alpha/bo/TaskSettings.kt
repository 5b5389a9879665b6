/*
 * Empty open base class that the settings BO classes extend.
 */
package com.tellazo.alpha.bo

open class TaskSettings(

)
