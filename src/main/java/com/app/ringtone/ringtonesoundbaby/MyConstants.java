/*
 * Holds a single shared string constant named POSITION for other classes to reference.
 */
package com.app.ringtone.ringtonesoundbaby;

public class MyConstants
{

    public static final String POSITION = "wallposition";
}
