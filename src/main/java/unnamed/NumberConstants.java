/*
 * Boxed Integer constants 1 to 32 used as HashMap keys, plus named aliases that point at the same
 * objects. A loader and the form it opens agree on a key by naming the same VALUE_n. Aliases of
 * one value are the same key, so a map holds at most one entry for all of them at once.
 */
package unnamed;

public interface NumberConstants {

    /**
     * Each constant is a new Integer object declared as Object, so it differs by identity from an
     * autoboxed value of the same number while still comparing equal with equals.
     */
    public static final Object VALUE_1 = new Integer(1);
    public static final Object VALUE_2 = new Integer(2);
    public static final Object VALUE_3 = new Integer(3);
    public static final Object VALUE_4 = new Integer(4);
    public static final Object VALUE_5 = new Integer(5);
    public static final Object VALUE_6 = new Integer(6);
    public static final Object VALUE_7 = new Integer(7);
    public static final Object VALUE_8 = new Integer(8);
    public static final Object VALUE_9 = new Integer(9);
    public static final Object VALUE_10 = new Integer(10);
    public static final Object VALUE_11 = new Integer(11);
    public static final Object VALUE_12 = new Integer(12);
    public static final Object VALUE_13 = new Integer(13);
    public static final Object VALUE_14 = new Integer(14);
    public static final Object VALUE_15 = new Integer(15);
    public static final Object VALUE_16 = new Integer(16);
    public static final Object VALUE_17 = new Integer(17);
    public static final Object VALUE_18 = new Integer(18);
    public static final Object VALUE_19 = new Integer(19);
    public static final Object VALUE_20 = new Integer(20);
    public static final Object VALUE_21 = new Integer(21);
    public static final Object VALUE_22 = new Integer(22);
    public static final Object VALUE_23 = new Integer(23);
    public static final Object VALUE_24 = new Integer(24);
    public static final Object VALUE_25 = new Integer(25);
    public static final Object VALUE_26 = new Integer(26);
    public static final Object VALUE_27 = new Integer(27);
    public static final Object VALUE_28 = new Integer(28);
    public static final Object VALUE_29 = new Integer(29);
    public static final Object VALUE_30 = new Integer(30);
    public static final Object VALUE_31 = new Integer(31);
    public static final Object VALUE_32 = new Integer(32);

    // Separate instances with the values 1 and 2
    public static final Object VALUE_1_ALT = new Integer(1);
    /**
     * A HashMap lookup uses equals and hashCode, so VALUE_1_ALT finds the same entry as VALUE_1
     * (and VALUE_2_ALT as VALUE_2); only an == comparison tells them apart.
     */
    public static final Object VALUE_2_ALT = new Integer(2);

    // Keys of the HashMaps that loaders hand to the forms they open: the name a loader puts under
    // and the name its form reads stand for the same VALUE_n.
    Object APPLICATIONS = VALUE_1, MODELS_CONTEXT = VALUE_1;
    /**
     * Interface fields are implicitly public static final, so each alias is a constant holding the
     * same object as its VALUE_n. Putting under BALANCE_SPECS and reading KEY_BALANCE_PROFILES
     * therefore returns the same entry.
     */
    Object BALANCE_SPECS = VALUE_2, KEY_BALANCE_PROFILES = VALUE_2;
    Object FORM_TYPE = VALUE_3, KEY_FORM_TYPE = VALUE_3;
    /**
     * Five names share VALUE_4; storing under one replaces whatever another of them stored in the
     * same map.
     */
    Object SYSTEM_RECORD = VALUE_4, DEVICE_SETTINGS = VALUE_4, MODEL_CONTEXT = VALUE_4,
        KEY_NODE_SETTINGS = VALUE_4, PARAM_REDUNDANCY_SETTINGS = VALUE_4;
    Object SELECTION = VALUE_5, KEY_SUBNETS = VALUE_5;
    Object VALUE_SERVER = VALUE_6, KEY_ASSIGNMENT_TARGETS = VALUE_6, PARAM_ROLES = VALUE_6;
    Object SELECTED_USER_GROUP = VALUE_7, KEY_SELECTED_USER_GROUP = VALUE_7;
    /**
     * Six names share VALUE_8, so ACTIONS and OVERRIDE_CONTEXT cannot hold separate entries in one
     * map.
     */
    Object ACTIONS = VALUE_8, ACTION_MODELS = VALUE_8, KEY_ACTIONS = VALUE_8, PARAM_ACTIONS = VALUE_8,
        MODEL_ACTIONS = VALUE_8, OVERRIDE_CONTEXT = VALUE_8;
    Object PORTS = VALUE_9, PORTS_CONTEXT = VALUE_9, PARAM_ITEMS = VALUE_9, SUBNET_TYPE_LIST = VALUE_9;
    Object SPANNING_TREE = VALUE_10, PARAM_SPANNING_TREE = VALUE_10;
    Object SERVICES = VALUE_11, KEY_SERVERS = VALUE_11, VALUE_APPLICATION = VALUE_11;
    Object SERVICE = VALUE_12, KEY_SETTINGS = VALUE_12;
    Object MANAGEMENT_USER = VALUE_13, MANAGEMENT_USER_RECORD = VALUE_13;
    Object MANAGEMENT_USERS = VALUE_14, KEY_INSTANCES = VALUE_14;
    Object LAN_PORT_GROUP = VALUE_15, PARAM_VALUES = VALUE_15;
    Object PEER_DEVICES = VALUE_16, KEY_LINKS = VALUE_16;
    Object USER_GROUPS = VALUE_17, KEY_USER_GROUPS = VALUE_17, USER_GROUP_LIST = VALUE_17;
    /**
     * Keys 18, 19 and 20 each have a single name here.
     */
    Object KEY_PROFILE = VALUE_18, ATTACK_MITIGATION_RECORD = VALUE_19, SETTINGS_CONTEXT = VALUE_20;
    /**
     * SUBNET_LIST and PORT_STATS_LIST are the same key 23.
     */
    Object SUBNET_LIST = VALUE_23, PORT_STATS_LIST = VALUE_23, PARAM_COMMUNITY_SETTINGS = VALUE_24;
    Object CACHE_SPECS = VALUE_26, KEY_CACHE_PROFILES = VALUE_26, PARAM_SELECTED_ITEM = VALUE_28;
}
