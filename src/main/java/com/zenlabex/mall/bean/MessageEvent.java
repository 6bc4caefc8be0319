/*
 * Carries an int type code plus an optional payload, either a string value or a map, chosen by
 * which of the three constructors is used; the payload that constructor does not set stays null.
 * It is not Serializable, unlike the beans around it, and all its fields are public and mutable.
 */
package com.zenlabex.mall.bean;

import java.util.Map;

public class MessageEvent
{
    /**
     * Codes run 1 to 9 but are declared out of numeric order; a new code needs a value outside 1
     * to 9 to stay distinct.
     */
    public static final int EVENT_ONE = 1;

    public static final int EVENT_SEVEN = 7;
    public static final int EVENT_EIGHT = 8;
    public static final int EVENT_NIGHT = 9;

    public static final int EVENT_TWO = 2;
    public static final int EVENT_THREE = 3;
    public static final int EVENT_BLUETOOTH_PRINT = 4;
    public static final int EVENT_BLUETOOTH_CONNECT = 5;
    public static final int EVENT_BLUETOOTH_FIND = 6;



    public String value;

    public int type;

    /**
     * Receivers must pick between value and map by type, since getMap returns null for events
     * built with the first two constructors unless map is assigned directly.
     */
    public Map<String, Object> map;

    public MessageEvent(int type)
    {
        super();
        this.type = type;
    }


    public MessageEvent(int type, String value)
    {
        super();
        this.type = type;
        this.value = value;
    }

    public MessageEvent(int type, Map<String, Object> map)
    {
        super();
        this.type = type;
        this.map = map;
    }

    public Map<String, Object> getMap()
    {
        return map;
    }


    public int getType()
    {
        return type;
    }

    public String getValue()
    {
        return value;
    }

}
