/*
 * Holds fixed tables of 32-bit ids and the positions used to read them. Each int array STYLEABLE_N
 * lists its ids in ascending order. Each int constant STYLEABLE_N_INDEX_K holds exactly K, a
 * position inside STYLEABLE_N. A caller reads a slot by pairing an index constant with the array
 * that has the same N, for example STYLEABLE_4[STYLEABLE_4_INDEX_5]. Every declared index is below
 * its array's length, so such a read stays in bounds. The last block reads its array and two
 * positions from the Material Components library's generated R class instead of spelling them out,
 * so those three values follow that library.
 */
package unnamed;

/**
 * Only static fields are declared and nothing here writes to them after initialization. Callers
 * read the values directly and never create an instance.
 */
public final class ResourceIds {
    /**
     * The N and K in a name are plain numbers: N picks the array and K is the stored value. Worked
     * example: STYLEABLE_4_INDEX_5 is 5, and STYLEABLE_4[5] is 0x7f0401fe, after 0x7f04004b,
     * 0x7f040165, 0x7f0401f8, 0x7f0401fb and 0x7f0401fd at positions 0 to 4.
     */
    public static final int STYLEABLE_4_INDEX_5 = 0x00000005;
    /**
     * Reading STYLEABLE_6 at this index gives 0x7f0400b0. Positions 29, 30 and 31 of that array
     * hold 0x7f0400ae, 0x7f0400af and 0x7f0400b0.
     */
    public static final int STYLEABLE_6_INDEX_31 = 0x0000001f;
    /**
     * The order of these declarations mixes constants from different arrays. Each one is an
     * independent literal, so moving or regrouping them changes no value and no lookup.
     */
    public static final int STYLEABLE_13_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_20_INDEX_6 = 0x00000006;
    public static final int STYLEABLE_31_INDEX_3 = 0x00000003;
    /**
     * STYLEABLE_36 and STYLEABLE_13 both start with 0x0101000e. This index therefore reads the
     * same id as STYLEABLE_13_INDEX_0, but only because the two arrays happen to share that first
     * slot.
     */
    public static final int STYLEABLE_36_INDEX_0 = 0x00000000;
    /**
     * STYLEABLE_36 has 62 entries, positions 0 to 61. Position 54 holds 0x7f04033f, which follows
     * 0x7f04031e at 52 and 0x7f040321 at 53.
     */
    public static final int STYLEABLE_36_INDEX_54 = 0x00000036;
    public static final int STYLEABLE_4_INDEX_6 = 0x00000006;
    public static final int STYLEABLE_6_INDEX_32 = 0x00000020;
    public static final int STYLEABLE_13_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_20_INDEX_7 = 0x00000007;
    public static final int STYLEABLE_31_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_36_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_36_INDEX_55 = 0x00000037;
    public static final int STYLEABLE_4_INDEX_7 = 0x00000007;
    public static final int STYLEABLE_6_INDEX_33 = 0x00000021;
    public static final int STYLEABLE_13_INDEX_6 = 0x00000006;
    public static final int STYLEABLE_20_INDEX_8 = 0x00000008;
    public static final int STYLEABLE_31_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_36_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_36_INDEX_56 = 0x00000038;
    public static final int STYLEABLE_4_INDEX_8 = 0x00000008;
    public static final int STYLEABLE_6_INDEX_34 = 0x00000022;
    public static final int STYLEABLE_13_INDEX_7 = 0x00000007;
    /**
     * STYLEABLE_4 has 12 entries, and its last slot sits at position 11. Adding an id to that
     * array at any point other than the end shifts every later position, so the index constants
     * after the insertion point would need new values.
     */
    public static final int STYLEABLE_31_INDEX_6 = 0x00000006;
    public static final int STYLEABLE_36_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_36_INDEX_57 = 0x00000039;
    public static final int STYLEABLE_4_INDEX_9 = 0x00000009;
    public static final int STYLEABLE_6_INDEX_35 = 0x00000023;
    public static final int STYLEABLE_13_INDEX_8 = 0x00000008;
    /**
     * STYLEABLE_21[0] is 0x010101b7. The same id sits at position 1 in STYLEABLE_18, so
     * STYLEABLE_18_INDEX_1 is needed to reach it there. An index is meaningful only against its
     * own array.
     */
    public static final int STYLEABLE_21_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_31_INDEX_7 = 0x00000007;
    public static final int STYLEABLE_36_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_36_INDEX_58 = 0x0000003a;
    public static final int STYLEABLE_4_INDEX_10 = 0x0000000a;
    public static final int STYLEABLE_6_INDEX_36 = 0x00000024;
    public static final int STYLEABLE_13_INDEX_9 = 0x00000009;
    public static final int STYLEABLE_21_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_36_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_36_INDEX_59 = 0x0000003b;
    public static final int STYLEABLE_4_INDEX_11 = 0x0000000b;
    public static final int STYLEABLE_6_INDEX_37 = 0x00000025;
    public static final int STYLEABLE_13_INDEX_10 = 0x0000000a;
    public static final int STYLEABLE_21_INDEX_2 = 0x00000002;
    /**
     * STYLEABLE_32 has just three ids, so its positions run from 0 to 2. Any larger value would
     * throw ArrayIndexOutOfBoundsException when used on that array.
     */
    public static final int STYLEABLE_32_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_36_INDEX_6 = 0x00000006;
    public static final int STYLEABLE_36_INDEX_60 = 0x0000003c;
    public static final int STYLEABLE_6_INDEX_39 = 0x00000027;
    public static final int STYLEABLE_13_INDEX_11 = 0x0000000b;
    public static final int STYLEABLE_21_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_32_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_36_INDEX_7 = 0x00000007;
    public static final int STYLEABLE_36_INDEX_61 = 0x0000003d;
    /**
     * STYLEABLE_5 has 13 ids. Its first slot, 0x01010440, is the only one below the 0x7f04 range
     * in that array.
     */
    public static final int STYLEABLE_5_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_6_INDEX_40 = 0x00000028;
    public static final int STYLEABLE_13_INDEX_12 = 0x0000000c;
    public static final int STYLEABLE_21_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_32_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_36_INDEX_8 = 0x00000008;
    /**
     * STYLEABLE_5[1] is 0x7f04004b. That same id is STYLEABLE_4[0] and STYLEABLE_13[1], which
     * shows again that one id can sit at different positions in different arrays.
     */
    public static final int STYLEABLE_5_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_6_INDEX_41 = 0x00000029;
    public static final int STYLEABLE_13_INDEX_15 = 0x0000000f;
    public static final int STYLEABLE_21_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_36_INDEX_9 = 0x00000009;
    /**
     * STYLEABLE_37[0] is 0x01010034. This value also opens STYLEABLE_6 and STYLEABLE_26, and each
     * of those arrays gives it position 0.
     */
    public static final int STYLEABLE_37_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_5_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_13_INDEX_16 = 0x00000010;
    public static final int STYLEABLE_21_INDEX_6 = 0x00000006;
    /**
     * STYLEABLE_33 holds 25 ids that mostly rise by one. As a result, an index in the early part
     * of the array also equals the id minus 0x7f04035f. For example, index 0 gives 0x7f04035f.
     */
    public static final int STYLEABLE_33_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_36_INDEX_10 = 0x0000000a;
    public static final int STYLEABLE_37_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_5_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_7_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_21_INDEX_7 = 0x00000007;
    public static final int STYLEABLE_33_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_36_INDEX_11 = 0x0000000b;
    public static final int STYLEABLE_37_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_5_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_7_INDEX_1 = 0x00000001;
    /**
     * STYLEABLE_14 has a single slot, 0x7f040054, which is also STYLEABLE_12[0]. This position and
     * STYLEABLE_12_INDEX_0 are both 0 and read the same id, each from its own array.
     */
    public static final int STYLEABLE_14_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_21_INDEX_8 = 0x00000008;
    public static final int STYLEABLE_33_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_36_INDEX_12 = 0x0000000c;
    public static final int STYLEABLE_5_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_7_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_21_INDEX_9 = 0x00000009;
    public static final int STYLEABLE_33_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_36_INDEX_13 = 0x0000000d;
    public static final int STYLEABLE_5_INDEX_6 = 0x00000006;
    public static final int STYLEABLE_7_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_15_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_33_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_36_INDEX_14 = 0x0000000e;
    public static final int STYLEABLE_5_INDEX_7 = 0x00000007;
    public static final int STYLEABLE_7_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_15_INDEX_1 = 0x00000001;
    /**
     * STYLEABLE_22 and STYLEABLE_23 list the same two ids in the same order, 0x7f04007d then
     * 0x7f0403d6. Index 0 in either array therefore gives 0x7f04007d. They remain two separate
     * array objects, though, so changing one has no effect on the other.
     */
    public static final int STYLEABLE_22_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_33_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_36_INDEX_15 = 0x0000000f;
    public static final int STYLEABLE_5_INDEX_8 = 0x00000008;
    public static final int STYLEABLE_7_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_22_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_33_INDEX_6 = 0x00000006;
    public static final int STYLEABLE_36_INDEX_16 = 0x00000010;
    public static final int STYLEABLE_5_INDEX_9 = 0x00000009;
    public static final int STYLEABLE_7_INDEX_6 = 0x00000006;
    public static final int STYLEABLE_16_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_33_INDEX_7 = 0x00000007;
    public static final int STYLEABLE_36_INDEX_17 = 0x00000011;
    public static final int STYLEABLE_5_INDEX_10 = 0x0000000a;
    public static final int STYLEABLE_16_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_23_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_33_INDEX_8 = 0x00000008;
    public static final int STYLEABLE_36_INDEX_18 = 0x00000012;
    public static final int STYLEABLE_5_INDEX_11 = 0x0000000b;
    /**
     * STYLEABLE_8 has one entry, so 0 is its only valid position.
     */
    public static final int STYLEABLE_8_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_16_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_23_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_33_INDEX_9 = 0x00000009;
    public static final int STYLEABLE_36_INDEX_19 = 0x00000013;
    public static final int STYLEABLE_33_INDEX_10 = 0x0000000a;
    public static final int STYLEABLE_36_INDEX_20 = 0x00000014;
    public static final int STYLEABLE_6_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_9_INDEX_0 = 0x00000000;
    /**
     * STYLEABLE_17 has one entry, 0x01010220, which no other array in this class contains.
     */
    public static final int STYLEABLE_17_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_24_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_33_INDEX_11 = 0x0000000b;
    public static final int STYLEABLE_36_INDEX_21 = 0x00000015;
    public static final int STYLEABLE_6_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_9_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_24_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_33_INDEX_12 = 0x0000000c;
    public static final int STYLEABLE_36_INDEX_22 = 0x00000016;
    public static final int STYLEABLE_6_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_18_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_33_INDEX_13 = 0x0000000d;
    public static final int STYLEABLE_36_INDEX_23 = 0x00000017;
    public static final int STYLEABLE_6_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_10_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_18_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_25_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_33_INDEX_14 = 0x0000000e;
    public static final int STYLEABLE_36_INDEX_24 = 0x00000018;
    public static final int STYLEABLE_6_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_10_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_18_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_25_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_33_INDEX_15 = 0x0000000f;
    public static final int STYLEABLE_36_INDEX_25 = 0x00000019;
    public static final int STYLEABLE_36_INDEX_26 = 0x0000001a;
    public static final int STYLEABLE_6_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_10_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_18_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_33_INDEX_16 = 0x00000010;
    public static final int STYLEABLE_36_INDEX_27 = 0x0000001b;
    /**
     * STYLEABLE_1 has 8 ids. Position 0 holds 0x010100d4, the same value found at STYLEABLE_18[0].
     */
    public static final int STYLEABLE_1_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_6_INDEX_6 = 0x00000006;
    public static final int STYLEABLE_10_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_18_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_26_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_33_INDEX_17 = 0x00000011;
    public static final int STYLEABLE_36_INDEX_28 = 0x0000001c;
    public static final int STYLEABLE_1_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_6_INDEX_7 = 0x00000007;
    public static final int STYLEABLE_10_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_18_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_26_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_33_INDEX_18 = 0x00000012;
    public static final int STYLEABLE_36_INDEX_29 = 0x0000001d;
    public static final int STYLEABLE_1_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_6_INDEX_8 = 0x00000008;
    public static final int STYLEABLE_10_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_18_INDEX_6 = 0x00000006;
    public static final int STYLEABLE_26_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_33_INDEX_19 = 0x00000013;
    public static final int STYLEABLE_36_INDEX_30 = 0x0000001e;
    public static final int STYLEABLE_1_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_6_INDEX_9 = 0x00000009;
    public static final int STYLEABLE_10_INDEX_6 = 0x00000006;
    public static final int STYLEABLE_18_INDEX_7 = 0x00000007;
    public static final int STYLEABLE_33_INDEX_20 = 0x00000014;
    public static final int STYLEABLE_36_INDEX_31 = 0x0000001f;
    public static final int STYLEABLE_1_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_6_INDEX_10 = 0x0000000a;
    public static final int STYLEABLE_10_INDEX_7 = 0x00000007;
    public static final int STYLEABLE_18_INDEX_8 = 0x00000008;
    public static final int STYLEABLE_27_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_33_INDEX_21 = 0x00000015;
    public static final int STYLEABLE_36_INDEX_32 = 0x00000020;
    public static final int STYLEABLE_1_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_6_INDEX_11 = 0x0000000b;
    public static final int STYLEABLE_10_INDEX_8 = 0x00000008;
    public static final int STYLEABLE_18_INDEX_9 = 0x00000009;
    /**
     * The id here is not always the first id plus the index. STYLEABLE_33 skips 0x7f040375, so
     * position 22 holds 0x7f040376 and position 24 holds 0x7f040378. Always read the array rather
     * than computing the id.
     */
    public static final int STYLEABLE_33_INDEX_22 = 0x00000016;
    public static final int STYLEABLE_36_INDEX_33 = 0x00000021;
    public static final int STYLEABLE_1_INDEX_6 = 0x00000006;
    public static final int STYLEABLE_6_INDEX_12 = 0x0000000c;
    public static final int STYLEABLE_10_INDEX_9 = 0x00000009;
    public static final int STYLEABLE_18_INDEX_10 = 0x0000000a;
    /**
     * STYLEABLE_28 has one entry, 0x7f04005b. Position 0 is its only slot.
     */
    public static final int STYLEABLE_28_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_33_INDEX_23 = 0x00000017;
    public static final int STYLEABLE_36_INDEX_34 = 0x00000022;
    public static final int STYLEABLE_1_INDEX_7 = 0x00000007;
    public static final int STYLEABLE_6_INDEX_13 = 0x0000000d;
    public static final int STYLEABLE_10_INDEX_10 = 0x0000000a;
    public static final int STYLEABLE_18_INDEX_11 = 0x0000000b;
    /**
     * This is the highest index declared for STYLEABLE_33, and it reaches 0x7f040378. That is the
     * 25th and last entry of the array.
     */
    public static final int STYLEABLE_33_INDEX_24 = 0x00000018;
    public static final int STYLEABLE_36_INDEX_35 = 0x00000023;
    public static final int STYLEABLE_6_INDEX_14 = 0x0000000e;
    public static final int STYLEABLE_10_INDEX_11 = 0x0000000b;
    public static final int STYLEABLE_18_INDEX_12 = 0x0000000c;
    /**
     * STYLEABLE_29 has ten ids, running from 0x7f0400f2 to 0x7f0400fc with 0x7f0400f7 left out.
     * Because of that gap, STYLEABLE_29_INDEX_5 reads 0x7f0400f8 and not 0x7f0400f7. The id
     * 0x7f0400f7 instead sits at STYLEABLE_18[8].
     */
    public static final int STYLEABLE_29_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_36_INDEX_36 = 0x00000024;
    public static final int STYLEABLE_2_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_6_INDEX_15 = 0x0000000f;
    public static final int STYLEABLE_10_INDEX_12 = 0x0000000c;
    public static final int STYLEABLE_18_INDEX_13 = 0x0000000d;
    public static final int STYLEABLE_29_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_34_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_36_INDEX_37 = 0x00000025;
    public static final int STYLEABLE_2_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_6_INDEX_16 = 0x00000010;
    public static final int STYLEABLE_10_INDEX_13 = 0x0000000d;
    public static final int STYLEABLE_18_INDEX_14 = 0x0000000e;
    public static final int STYLEABLE_29_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_34_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_36_INDEX_38 = 0x00000026;
    public static final int STYLEABLE_6_INDEX_17 = 0x00000011;
    public static final int STYLEABLE_10_INDEX_14 = 0x0000000e;
    public static final int STYLEABLE_18_INDEX_15 = 0x0000000f;
    public static final int STYLEABLE_29_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_34_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_36_INDEX_39 = 0x00000027;
    public static final int STYLEABLE_3_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_6_INDEX_18 = 0x00000012;
    public static final int STYLEABLE_10_INDEX_15 = 0x0000000f;
    public static final int STYLEABLE_18_INDEX_16 = 0x00000010;
    public static final int STYLEABLE_29_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_34_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_36_INDEX_40 = 0x00000028;
    public static final int STYLEABLE_3_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_6_INDEX_19 = 0x00000013;
    public static final int STYLEABLE_10_INDEX_16 = 0x00000010;
    /**
     * STYLEABLE_18 has 21 entries, and position 19 holds 0x7f04034d. The same id is at
     * STYLEABLE_30[2], so a shared id needs different index constants depending on which array is
     * read.
     */
    public static final int STYLEABLE_18_INDEX_19 = 0x00000013;
    public static final int STYLEABLE_29_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_34_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_36_INDEX_41 = 0x00000029;
    public static final int STYLEABLE_3_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_6_INDEX_20 = 0x00000014;
    public static final int STYLEABLE_18_INDEX_20 = 0x00000014;
    public static final int STYLEABLE_29_INDEX_6 = 0x00000006;
    public static final int STYLEABLE_34_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_36_INDEX_42 = 0x0000002a;
    public static final int STYLEABLE_3_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_6_INDEX_21 = 0x00000015;
    public static final int STYLEABLE_11_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_29_INDEX_7 = 0x00000007;
    public static final int STYLEABLE_34_INDEX_6 = 0x00000006;
    public static final int STYLEABLE_36_INDEX_43 = 0x0000002b;
    public static final int STYLEABLE_3_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_6_INDEX_22 = 0x00000016;
    public static final int STYLEABLE_11_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_19_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_29_INDEX_8 = 0x00000008;
    public static final int STYLEABLE_34_INDEX_7 = 0x00000007;
    public static final int STYLEABLE_36_INDEX_44 = 0x0000002c;
    public static final int STYLEABLE_3_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_6_INDEX_23 = 0x00000017;
    public static final int STYLEABLE_19_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_29_INDEX_9 = 0x00000009;
    public static final int STYLEABLE_34_INDEX_8 = 0x00000008;
    public static final int STYLEABLE_36_INDEX_45 = 0x0000002d;
    public static final int STYLEABLE_3_INDEX_6 = 0x00000006;
    public static final int STYLEABLE_6_INDEX_24 = 0x00000018;
    public static final int STYLEABLE_12_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_19_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_34_INDEX_9 = 0x00000009;
    public static final int STYLEABLE_36_INDEX_46 = 0x0000002e;
    public static final int STYLEABLE_6_INDEX_25 = 0x00000019;
    public static final int STYLEABLE_12_INDEX_1 = 0x00000001;
    /**
     * STYLEABLE_30 holds 0x7f04031e, 0x7f040321, 0x7f04034d and 0x7f04034e. These are the same
     * four ids that end STYLEABLE_18 at positions 17 to 20. Here, index 2 reads 0x7f04034d.
     */
    public static final int STYLEABLE_30_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_34_INDEX_10 = 0x0000000a;
    public static final int STYLEABLE_36_INDEX_47 = 0x0000002f;
    public static final int STYLEABLE_4_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_6_INDEX_26 = 0x0000001a;
    public static final int STYLEABLE_20_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_30_INDEX_3 = 0x00000003;
    /**
     * STYLEABLE_34 has 16 entries. Positions 0 to 11 hold 0x0101 values and position 12 is the
     * first 0x7f04 value, 0x7f0401aa. Position 14, the next declared index, reads 0x7f04037e.
     */
    public static final int STYLEABLE_34_INDEX_12 = 0x0000000c;
    public static final int STYLEABLE_36_INDEX_48 = 0x00000030;
    public static final int STYLEABLE_4_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_6_INDEX_27 = 0x0000001b;
    public static final int STYLEABLE_13_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_20_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_34_INDEX_14 = 0x0000000e;
    public static final int STYLEABLE_36_INDEX_49 = 0x00000031;
    public static final int STYLEABLE_4_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_6_INDEX_28 = 0x0000001c;
    public static final int STYLEABLE_13_INDEX_1 = 0x00000001;
    public static final int STYLEABLE_20_INDEX_3 = 0x00000003;
    /**
     * STYLEABLE_31[0] is 0x0101011f, which is also STYLEABLE_6[4]. Reading STYLEABLE_6 with this
     * constant would give 0x01010034 instead.
     */
    public static final int STYLEABLE_31_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_36_INDEX_50 = 0x00000032;
    public static final int STYLEABLE_4_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_6_INDEX_29 = 0x0000001d;
    public static final int STYLEABLE_13_INDEX_2 = 0x00000002;
    public static final int STYLEABLE_20_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_31_INDEX_1 = 0x00000001;
    /**
     * STYLEABLE_35 has one entry, 0x7f040398.
     */
    public static final int STYLEABLE_35_INDEX_0 = 0x00000000;
    public static final int STYLEABLE_36_INDEX_51 = 0x00000033;
    public static final int STYLEABLE_4_INDEX_4 = 0x00000004;
    public static final int STYLEABLE_6_INDEX_30 = 0x0000001e;
    public static final int STYLEABLE_13_INDEX_3 = 0x00000003;
    public static final int STYLEABLE_20_INDEX_5 = 0x00000005;
    public static final int STYLEABLE_31_INDEX_2 = 0x00000002;
    /**
     * The arrays that follow keep their ids in ascending order, and the index constants above
     * depend on exactly that order. Re-sorting an array, or inserting an id anywhere but the end,
     * moves the ids that follow. The matching index constants would then read different ids until
     * they are updated.
     */
    public static final int[] STYLEABLE_1 =
            new int[] { 0x010100d4, 0x0101048f, 0x01010540, 0x7f040165, 0x7f04017b,
            0x7f040265, 0x7f040266, 0x7f04034b };
    /**
     * STYLEABLE_2 has two ids, reached with STYLEABLE_2_INDEX_0 and STYLEABLE_2_INDEX_1.
     */
    public static final int[] STYLEABLE_2 =
            new int[] { 0x7f040260, 0x7f040261 };
    public static final int[] STYLEABLE_3 =
            new int[] { 0x7f040043, 0x7f04004d, 0x7f04004f, 0x7f0401cc, 0x7f040295,
            0x7f0402bc, 0x7f0403dc };
    /**
     * STYLEABLE_4 begins with 0x7f04004b and 0x7f040165. Both ids reappear near the start of
     * STYLEABLE_13 and STYLEABLE_31, at different positions.
     */
    public static final int[] STYLEABLE_4 =
            new int[] { 0x7f04004b, 0x7f040165, 0x7f0401f8, 0x7f0401fb, 0x7f0401fd,
            0x7f0401fe, 0x7f040201, 0x7f04020d, 0x7f04020e, 0x7f04020f, 0x7f040215,
            0x7f04029d };
    public static final int[] STYLEABLE_5 =
            new int[] { 0x01010440, 0x7f04004b, 0x7f040056, 0x7f040057, 0x7f040058,
            0x7f040059, 0x7f04005a, 0x7f04005c, 0x7f04005d, 0x7f04005e, 0x7f0401b7,
            0x7f04031e, 0x7f040321 };
    /**
     * STYLEABLE_6 has 42 entries, positions 0 to 41. Its pair 0x7f04031e and 0x7f040321 sits at 37
     * and 38. In STYLEABLE_24 the same pair sits at 0 and 1, so STYLEABLE_6_INDEX_37 and
     * STYLEABLE_24_INDEX_0 reach the same id.
     */
    public static final int[] STYLEABLE_6 =
            new int[] { 0x01010034, 0x01010095, 0x01010098, 0x010100ab, 0x0101011f,
            0x0101014f, 0x010101e5, 0x7f04008b, 0x7f04008c, 0x7f04008d, 0x7f04008e,
            0x7f040090, 0x7f040091, 0x7f040092, 0x7f040095, 0x7f040096, 0x7f040097,
            0x7f040098, 0x7f040099, 0x7f04009a, 0x7f04009b, 0x7f0400a0, 0x7f0400a1,
            0x7f0400a2, 0x7f0400a4, 0x7f0400aa, 0x7f0400ab, 0x7f0400ac, 0x7f0400ad,
            0x7f0400ae, 0x7f0400af, 0x7f0400b0, 0x7f040170, 0x7f0401c3, 0x7f0401cf,
            0x7f0401d3, 0x7f040303, 0x7f04031e, 0x7f040321, 0x7f040328, 0x7f040397,
            0x7f04039b };
    public static final int[] STYLEABLE_7 =
            new int[] { 0x7f04008a, 0x7f04009c, 0x7f04009d, 0x7f04009e, 0x7f04031a,
            0x7f04032e, 0x7f04032f };
    public static final int[] STYLEABLE_8 =
            new int[] { 0x7f0403da };
    public static final int[] STYLEABLE_9 =
            new int[] { 0x7f04028f, 0x7f04031b };
    public static final int[] STYLEABLE_10 =
            new int[] { 0x7f0400b4, 0x7f0400b5, 0x7f0400ee, 0x7f04017c, 0x7f04017d,
            0x7f04017e, 0x7f04017f, 0x7f040180, 0x7f040181, 0x7f040182, 0x7f040299,
            0x7f04030a, 0x7f04030c, 0x7f04034c, 0x7f0403ad, 0x7f0403ae, 0x7f0403b9 };
    public static final int[] STYLEABLE_11 =
            new int[] { 0x7f040220, 0x7f040221 };
    public static final int[] STYLEABLE_12 =
            new int[] { 0x7f040054, 0x7f040055 };
    /**
     * STYLEABLE_13 has 17 entries, positions 0 to 16. Position 16 holds 0x7f0403d5, its largest
     * id.
     */
    public static final int[] STYLEABLE_13 =
            new int[] { 0x0101000e, 0x7f04004b, 0x7f04004c, 0x7f04005f, 0x7f040165,
            0x7f040170, 0x7f04018a, 0x7f04018b, 0x7f0401c3, 0x7f0401cd, 0x7f040297,
            0x7f0402f0, 0x7f040303, 0x7f04031e, 0x7f040321, 0x7f040328, 0x7f0403d5 };
    public static final int[] STYLEABLE_14 =
            new int[] { 0x7f040054 };
    public static final int[] STYLEABLE_15 =
            new int[] { 0x7f040209, 0x7f040269 };
    public static final int[] STYLEABLE_16 =
            new int[] { 0x01010109, 0x01010200, 0x7f0401b4 };
    public static final int[] STYLEABLE_17 =
            new int[] { 0x01010220 };
    /**
     * STYLEABLE_18 places 0x010101b7 to 0x010101ba at positions 1 to 4. STYLEABLE_21 starts with
     * the same four ids at positions 0 to 3, so the indexes for these ids differ by one between
     * the two arrays.
     */
    public static final int[] STYLEABLE_18 =
            new int[] { 0x010100d4, 0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba,
            0x010101e5, 0x7f04004b, 0x7f04004c, 0x7f0400f7, 0x7f040165, 0x7f0401ce,
            0x7f0401d0, 0x7f0401d1, 0x7f0401d2, 0x7f0401d4, 0x7f0401d5, 0x7f040303,
            0x7f04031e, 0x7f040321, 0x7f04034d, 0x7f04034e };
    public static final int[] STYLEABLE_19 =
            new int[] { 0x7f040089, 0x7f04031a, 0x7f04032f };
    public static final int[] STYLEABLE_20 =
            new int[] { 0x0101020d, 0x7f040134, 0x7f040135, 0x7f040136, 0x7f040137,
            0x7f0402f7, 0x7f0403f0, 0x7f0403f1, 0x7f0403f2 };
    public static final int[] STYLEABLE_21 =
            new int[] { 0x010101b7, 0x010101b8, 0x010101b9, 0x010101ba, 0x7f0401f9,
            0x7f040202, 0x7f040203, 0x7f04020a, 0x7f04020b, 0x7f04020f };
    public static final int[] STYLEABLE_22 =
            new int[] { 0x7f04007d, 0x7f0403d6 };
    public static final int[] STYLEABLE_23 =
            new int[] { 0x7f04007d, 0x7f0403d6 };
    public static final int[] STYLEABLE_24 =
            new int[] { 0x7f04031e, 0x7f040321 };
    public static final int[] STYLEABLE_25 =
            new int[] { 0x0101057f, 0x7f040268 };
    public static final int[] STYLEABLE_26 =
            new int[] { 0x01010034, 0x0101057f, 0x7f040268 };
    public static final int[] STYLEABLE_27 =
            new int[] { 0x7f04028f };
    public static final int[] STYLEABLE_28 =
            new int[] { 0x7f04005b };
    public static final int[] STYLEABLE_29 =
            new int[] { 0x7f0400f2, 0x7f0400f3, 0x7f0400f4, 0x7f0400f5, 0x7f0400f6,
            0x7f0400f8, 0x7f0400f9, 0x7f0400fa, 0x7f0400fb, 0x7f0400fc };
    public static final int[] STYLEABLE_30 =
            new int[] { 0x7f04031e, 0x7f040321, 0x7f04034d, 0x7f04034e };
    public static final int[] STYLEABLE_31 =
            new int[] { 0x0101011f, 0x7f040021, 0x7f040031, 0x7f040048, 0x7f04004b,
            0x7f04004c, 0x7f040165, 0x7f040293 };
    public static final int[] STYLEABLE_32 =
            new int[] { 0x01010002, 0x010100f2, 0x0101014f };
    /**
     * STYLEABLE_33 is 25 ids long, running from 0x7f04035f to 0x7f040378 with one value skipped
     * before the end.
     */
    public static final int[] STYLEABLE_33 =
            new int[] { 0x7f04035f, 0x7f040360, 0x7f040361, 0x7f040362, 0x7f040363,
            0x7f040364, 0x7f040365, 0x7f040366, 0x7f040367, 0x7f040368, 0x7f040369,
            0x7f04036a, 0x7f04036b, 0x7f04036c, 0x7f04036d, 0x7f04036e, 0x7f04036f,
            0x7f040370, 0x7f040371, 0x7f040372, 0x7f040373, 0x7f040374, 0x7f040376,
            0x7f040377, 0x7f040378 };
    public static final int[] STYLEABLE_34 =
            new int[] { 0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a,
            0x0101009b, 0x01010161, 0x01010162, 0x01010163, 0x01010164, 0x010103ac,
            0x01010585, 0x7f0401aa, 0x7f0401b2, 0x7f04037e, 0x7f04039a };
    public static final int[] STYLEABLE_35 =
            new int[] { 0x7f040398 };
    /**
     * STYLEABLE_36 is the longest array, with 62 ids. Its last three, 0x7f040356 to 0x7f040358,
     * sit at positions 59 to 61. Those are also the highest index constants declared for it.
     */
    public static final int[] STYLEABLE_36 =
            new int[] { 0x0101000e, 0x0101009a, 0x01010150, 0x7f040065, 0x7f040066,
            0x7f040067, 0x7f040068, 0x7f040069, 0x7f04006a, 0x7f04006b, 0x7f04006c,
            0x7f04006d, 0x7f04006e, 0x7f04006f, 0x7f0400ff, 0x7f040100, 0x7f040101,
            0x7f040102, 0x7f040103, 0x7f040104, 0x7f040168, 0x7f040169, 0x7f04016a,
            0x7f04016b, 0x7f04016c, 0x7f04016d, 0x7f040172, 0x7f040173, 0x7f040174,
            0x7f040175, 0x7f040176, 0x7f040177, 0x7f040178, 0x7f0401bf, 0x7f0401c0,
            0x7f0401c1, 0x7f0401c2, 0x7f0401c6, 0x7f0401c7, 0x7f0401c8, 0x7f0401c9,
            0x7f0402d2, 0x7f0402d3, 0x7f0402d4, 0x7f0402d5, 0x7f0402d6, 0x7f0402e0,
            0x7f0402e1, 0x7f0402e2, 0x7f0402ec, 0x7f0402ed, 0x7f0402ee, 0x7f04031e,
            0x7f040321, 0x7f04033f, 0x7f040340, 0x7f040341, 0x7f040342, 0x7f040343,
            0x7f040356, 0x7f040357, 0x7f040358 };
    public static final int[] STYLEABLE_37 =
            new int[] { 0x01010034, 0x7f04016e, 0x7f04016f };

    /**
     * Material's FlowLayout attributes, with the positions of lineSpacing and itemSpacing in them.
     */
    public static final int[] FLOW_LAYOUT = com.google.android.material.R.styleable.FlowLayout;
    /**
     * This position comes from the Material Components library rather than from a literal, so it
     * always matches that library's ordering of FLOW_LAYOUT. It should only be used with
     * FLOW_LAYOUT, never with any STYLEABLE_ array.
     */
    public static final int FLOW_LAYOUT_LINE_SPACING = com.google.android.material.R.styleable.FlowLayout_lineSpacing;
    /**
     * Like the line-spacing constant, this value is the library's own position. It is only
     * meaningful as an index into FLOW_LAYOUT.
     */
    public static final int FLOW_LAYOUT_ITEM_SPACING = com.google.android.material.R.styleable.FlowLayout_itemSpacing;
}
