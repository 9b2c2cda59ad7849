/*
 * The four slide directions that the Utility.startAct overloads turn into transition animations.
 */
package com.example.volfire.attitudeenglishstatus.utils;

public enum Act {
    RIGHT_TO_LEFT,
    LEFT_TO_RIGHT,
    BOTTOM_TO_TOP,
    TOP_TO_BOTTOM
}
