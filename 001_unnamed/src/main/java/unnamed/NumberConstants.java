package unnamed;

/**
 * Shared boxed constants, declared as Object so they can be passed where a value object is
 * expected.
 */
public interface NumberConstants {

    /**
     * Each value is created with new Integer, so these are distinct instances and not the cached
     * Integer.valueOf ones. Identity comparison with other boxed integers will not match.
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
    public static final Object VALUE_2_ALT = new Integer(2);
}
