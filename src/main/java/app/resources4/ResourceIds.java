/*
 * Holds fixed int arrays named ATTRS_nnn and int positions named ATTRS_nnn_INDEX_k, where each
 * position constant holds exactly k and falls inside the array that shares its number, so
 * ATTRS_nnn[ATTRS_nnn_INDEX_k] picks one entry. There are no methods: all state is static and read
 * directly by callers. The position constants are compile-time constants, and their values are
 * fixed into calling code when that code is compiled. The arrays are read through their fields at
 * run time. An edit that reorders, inserts or removes an array entry must therefore move the
 * matching position constants too, and rebuild every caller that uses them.
 */
package app.resources4;

/**
 * Attribute id arrays and the indices of single attributes within them.
 */
public final class ResourceIds {
   /**
    * Position 5 of the seven-entry ATTRS_030, so ATTRS_030[ATTRS_030_INDEX_5] yields 2130969717.
    * Valid positions in that array run 0 to 6, and all seven have a constant here. As a constant
    * int it can serve as a switch case label. Because its value is fixed into callers at compile
    * time, renumbering it without rebuilding those callers leaves them reading the old slot.
    */
   public static final int ATTRS_030_INDEX_5 = 5;
   /**
    * ATTRS_071 has four entries and a constant for each of positions 0 to 3. Tracing this one:
    * ATTRS_071[2] is 2130968678, the third entry. Inserting an entry before it would make this
    * constant pick what is now position 1's neighbour unless the value is raised to 3.
    */
   public static final int ATTRS_071_INDEX_2 = 2;
   /**
    * ATTRS_077 holds ten entries and has constants for every position 0 to 9. Here ATTRS_077[7] is
    * 2130969247. Positions 0 to 3 hold the four smaller values 16843191 to 16843194, so the first
    * position past them is 4.
    */
   public static final int ATTRS_077_INDEX_7 = 7;
   /**
    * ATTRS_128 has sixteen entries, but constants exist only for positions 0 to 10, 12 and 14.
    * This one reads ATTRS_128[5], which is 16842907. Positions 11, 13 and 15 hold 16844165,
    * 2130969152 and 2130969879 and have no constant, so removing any of those entries still shifts
    * the named positions after it.
    */
   public static final int ATTRS_128_INDEX_5 = 5;
   /**
    * ATTRS_130 is the largest indexed array, with 67 entries, so its last valid position is 66.
    * Counting through it, positions 38 to 41 hold 2130969170 to 2130969173, which makes
    * ATTRS_130[41] equal 2130969173.
    */
   public static final int ATTRS_130_INDEX_41 = 41;
   public static final int ATTRS_030_INDEX_6 = 6;
   public static final int ATTRS_071_INDEX_3 = 3;
   public static final int ATTRS_077_INDEX_8 = 8;
   /**
    * ATTRS_118 has ten entries and a constant for each position 0 to 9. Position 0 holds 16843039,
    * the only entry below 2130968624 in that array.
    */
   public static final int ATTRS_118_INDEX_0 = 0;
   public static final int ATTRS_128_INDEX_6 = 6;
   public static final int ATTRS_130_INDEX_42 = 42;
   /**
    * ATTRS_048 has two entries. Position 0 holds 2130968697, the same value that ATTRS_050 holds
    * as its only entry, yet ATTRS_048_INDEX_0 and ATTRS_050_INDEX_0 are separate constants, so
    * each should be used only with its own array even though both equal 0.
    */
   public static final int ATTRS_048_INDEX_0 = 0;
   public static final int ATTRS_077_INDEX_9 = 9;
   /**
    * ATTRS_098 has five entries with constants for positions 0 to 4; ATTRS_098[0] is 16843093 and
    * ATTRS_098[4] is 2130969658.
    */
   public static final int ATTRS_098_INDEX_0 = 0;
   public static final int ATTRS_118_INDEX_1 = 1;
   public static final int ATTRS_128_INDEX_7 = 7;
   public static final int ATTRS_130_INDEX_43 = 43;
   /**
    * The only named position in the thirteen-entry ATTRS_027. Counting from zero, entries are
    * 16843071, 16843072, 2130968763 and then 2130968764, so ATTRS_027[3] is 2130968764, not the
    * first entry. Any entry added or removed ahead of it changes what this constant selects.
    */
   public static final int ATTRS_027_INDEX_3 = 3;
   /**
    * ATTRS_031 has three entries, 2130969211, 2130969213 and 2130969214, each with its own
    * position constant.
    */
   public static final int ATTRS_031_INDEX_0 = 0;
   public static final int ATTRS_048_INDEX_1 = 1;
   public static final int ATTRS_098_INDEX_1 = 1;
   public static final int ATTRS_118_INDEX_2 = 2;
   public static final int ATTRS_128_INDEX_8 = 8;
   public static final int ATTRS_130_INDEX_44 = 44;
   public static final int ATTRS_031_INDEX_1 = 1;
   /**
    * ATTRS_073 has six entries and constants for positions 0 to 5; ATTRS_073[0] is 16843296 and
    * ATTRS_073[5] is 2130969715.
    */
   public static final int ATTRS_073_INDEX_0 = 0;
   /**
    * ATTRS_078 has thirteen entries. Constants cover positions 0 to 7 and then 11 and 12;
    * positions 8, 9 and 10 hold 2130969658, 2130969666 and 2130969751 and have none. ATTRS_078[0]
    * is 16843237.
    */
   public static final int ATTRS_078_INDEX_0 = 0;
   public static final int ATTRS_098_INDEX_2 = 2;
   public static final int ATTRS_118_INDEX_3 = 3;
   public static final int ATTRS_128_INDEX_9 = 9;
   public static final int ATTRS_130_INDEX_45 = 45;
   /**
    * ATTRS_020 has twelve entries and a constant for every position 0 to 11; ATTRS_020[0] is
    * 2130968673 and ATTRS_020[11] is 2130969985.
    */
   public static final int ATTRS_020_INDEX_0 = 0;
   public static final int ATTRS_031_INDEX_2 = 2;
   /**
    * ATTRS_049 has seventeen entries. Constants cover positions 0 to 12 plus 15 and 16; positions
    * 13 and 14 hold 2130969658 and 2130969666 with no constant. ATTRS_049[0] is 16842766.
    */
   public static final int ATTRS_049_INDEX_0 = 0;
   public static final int ATTRS_073_INDEX_1 = 1;
   public static final int ATTRS_078_INDEX_1 = 1;
   public static final int ATTRS_098_INDEX_3 = 3;
   public static final int ATTRS_118_INDEX_4 = 4;
   public static final int ATTRS_128_INDEX_10 = 10;
   public static final int ATTRS_130_INDEX_46 = 46;
   public static final int ATTRS_020_INDEX_1 = 1;
   /**
    * ATTRS_029 has 42 entries, so positions run 0 to 41. Constants exist for all of them except 2
    * and 38. Position 0 holds 16842804, the first of seven values below 2130968790.
    */
   public static final int ATTRS_029_INDEX_0 = 0;
   public static final int ATTRS_049_INDEX_1 = 1;
   public static final int ATTRS_073_INDEX_2 = 2;
   public static final int ATTRS_078_INDEX_2 = 2;
   public static final int ATTRS_098_INDEX_4 = 4;
   public static final int ATTRS_118_INDEX_5 = 5;
   /**
    * The ATTRS_128 constants step from 10 straight to 12. Tracing the array: positions 0 to 11
    * hold the twelve smaller values, so position 12 is the first large one, 2130969143.
    */
   public static final int ATTRS_128_INDEX_12 = 12;
   public static final int ATTRS_130_INDEX_47 = 47;
   public static final int ATTRS_020_INDEX_2 = 2;
   public static final int ATTRS_029_INDEX_1 = 1;
   /**
    * ATTRS_032 has two entries, 2130968838 and 2130968841, named by positions 0 and 1.
    */
   public static final int ATTRS_032_INDEX_0 = 0;
   public static final int ATTRS_049_INDEX_2 = 2;
   public static final int ATTRS_073_INDEX_3 = 3;
   public static final int ATTRS_078_INDEX_3 = 3;
   public static final int ATTRS_118_INDEX_6 = 6;
   public static final int ATTRS_128_INDEX_14 = 14;
   public static final int ATTRS_130_INDEX_48 = 48;
   public static final int ATTRS_020_INDEX_3 = 3;
   /**
    * The ATTRS_029 constants go from 1 to 3. Position 2 holds 16842904 and has no constant, and
    * ATTRS_029[3] is 16842923.
    */
   public static final int ATTRS_029_INDEX_3 = 3;
   public static final int ATTRS_032_INDEX_1 = 1;
   public static final int ATTRS_049_INDEX_3 = 3;
   public static final int ATTRS_073_INDEX_4 = 4;
   public static final int ATTRS_078_INDEX_4 = 4;
   /**
    * ATTRS_099 has fourteen entries with constants for every position 0 to 13; ATTRS_099[0] is
    * 2130968683 and ATTRS_099[13] is 2130969452.
    */
   public static final int ATTRS_099_INDEX_0 = 0;
   public static final int ATTRS_118_INDEX_7 = 7;
   public static final int ATTRS_130_INDEX_49 = 49;
   public static final int ATTRS_020_INDEX_4 = 4;
   public static final int ATTRS_029_INDEX_4 = 4;
   public static final int ATTRS_049_INDEX_4 = 4;
   public static final int ATTRS_073_INDEX_5 = 5;
   public static final int ATTRS_078_INDEX_5 = 5;
   public static final int ATTRS_099_INDEX_1 = 1;
   public static final int ATTRS_118_INDEX_8 = 8;
   /**
    * ATTRS_129 holds a single entry, so 0 is its only valid position; ATTRS_129[0] is 2130969874.
    */
   public static final int ATTRS_129_INDEX_0 = 0;
   public static final int ATTRS_130_INDEX_50 = 50;
   public static final int ATTRS_020_INDEX_5 = 5;
   public static final int ATTRS_029_INDEX_5 = 5;
   /**
    * ATTRS_033 has three entries and constants for positions 0 to 2; ATTRS_033[0] is 2130968839.
    */
   public static final int ATTRS_033_INDEX_0 = 0;
   public static final int ATTRS_049_INDEX_5 = 5;
   public static final int ATTRS_078_INDEX_6 = 6;
   public static final int ATTRS_099_INDEX_2 = 2;
   public static final int ATTRS_118_INDEX_9 = 9;
   public static final int ATTRS_130_INDEX_51 = 51;
   public static final int ATTRS_020_INDEX_6 = 6;
   public static final int ATTRS_029_INDEX_6 = 6;
   public static final int ATTRS_033_INDEX_1 = 1;
   public static final int ATTRS_049_INDEX_6 = 6;
   /**
    * ATTRS_074 has 22 entries. Constants cover positions 0 to 16 and 19 to 21; positions 17 and 18
    * hold 2130969658 and 2130969666 without a constant. ATTRS_074[0] is 16842964.
    */
   public static final int ATTRS_074_INDEX_0 = 0;
   public static final int ATTRS_078_INDEX_7 = 7;
   public static final int ATTRS_099_INDEX_3 = 3;
   /**
    * ATTRS_130[0] is 16842766. Position 0 through 66 each map to one entry, and constants exist
    * for 0 to 56 and 59 to 66.
    */
   public static final int ATTRS_130_INDEX_0 = 0;
   public static final int ATTRS_130_INDEX_52 = 52;
   public static final int ATTRS_020_INDEX_7 = 7;
   public static final int ATTRS_029_INDEX_7 = 7;
   public static final int ATTRS_033_INDEX_2 = 2;
   public static final int ATTRS_049_INDEX_7 = 7;
   public static final int ATTRS_074_INDEX_1 = 1;
   /**
    * Follows ATTRS_078_INDEX_7 directly and skips three positions. ATTRS_078[11] is 2130969759 and
    * ATTRS_078[12] is 2130969760, the last entry.
    */
   public static final int ATTRS_078_INDEX_11 = 11;
   public static final int ATTRS_099_INDEX_4 = 4;
   public static final int ATTRS_130_INDEX_1 = 1;
   public static final int ATTRS_130_INDEX_53 = 53;
   public static final int ATTRS_020_INDEX_8 = 8;
   public static final int ATTRS_029_INDEX_8 = 8;
   public static final int ATTRS_049_INDEX_8 = 8;
   public static final int ATTRS_074_INDEX_2 = 2;
   public static final int ATTRS_078_INDEX_12 = 12;
   public static final int ATTRS_099_INDEX_5 = 5;
   public static final int ATTRS_130_INDEX_2 = 2;
   public static final int ATTRS_130_INDEX_54 = 54;
   public static final int ATTRS_020_INDEX_9 = 9;
   public static final int ATTRS_029_INDEX_9 = 9;
   /**
    * ATTRS_034 has 24 entries and a constant for each position 0 to 23; ATTRS_034[0] is 2130968853
    * and ATTRS_034[23] is 2130969929.
    */
   public static final int ATTRS_034_INDEX_0 = 0;
   public static final int ATTRS_049_INDEX_9 = 9;
   public static final int ATTRS_074_INDEX_3 = 3;
   public static final int ATTRS_099_INDEX_6 = 6;
   public static final int ATTRS_130_INDEX_3 = 3;
   public static final int ATTRS_130_INDEX_55 = 55;
   public static final int ATTRS_020_INDEX_10 = 10;
   public static final int ATTRS_029_INDEX_10 = 10;
   public static final int ATTRS_034_INDEX_1 = 1;
   public static final int ATTRS_049_INDEX_10 = 10;
   public static final int ATTRS_074_INDEX_4 = 4;
   /**
    * ATTRS_079 has five entries named by positions 0 to 4; ATTRS_079[0] is 2130968750.
    */
   public static final int ATTRS_079_INDEX_0 = 0;
   public static final int ATTRS_099_INDEX_7 = 7;
   public static final int ATTRS_130_INDEX_4 = 4;
   public static final int ATTRS_130_INDEX_56 = 56;
   public static final int ATTRS_020_INDEX_11 = 11;
   public static final int ATTRS_029_INDEX_11 = 11;
   public static final int ATTRS_034_INDEX_2 = 2;
   public static final int ATTRS_049_INDEX_11 = 11;
   public static final int ATTRS_074_INDEX_5 = 5;
   public static final int ATTRS_079_INDEX_1 = 1;
   public static final int ATTRS_099_INDEX_8 = 8;
   public static final int ATTRS_130_INDEX_5 = 5;
   /**
    * The ATTRS_130 constants jump from 56 to 59. Positions 57 and 58 hold 2130969658 and
    * 2130969666 and have no constant. ATTRS_130[59] is 2130969743, the first of five consecutive
    * values ending at 2130969747.
    */
   public static final int ATTRS_130_INDEX_59 = 59;
   public static final int ATTRS_029_INDEX_12 = 12;
   public static final int ATTRS_034_INDEX_3 = 3;
   public static final int ATTRS_049_INDEX_12 = 12;
   public static final int ATTRS_074_INDEX_6 = 6;
   public static final int ATTRS_079_INDEX_2 = 2;
   public static final int ATTRS_099_INDEX_9 = 9;
   public static final int ATTRS_130_INDEX_6 = 6;
   public static final int ATTRS_130_INDEX_60 = 60;
   /**
    * ATTRS_021 has nine entries. Constants cover positions 1 to 8 only; position 0 holds 16843065
    * with no constant. ATTRS_021[1] is 2130969174.
    */
   public static final int ATTRS_021_INDEX_1 = 1;
   public static final int ATTRS_029_INDEX_13 = 13;
   public static final int ATTRS_034_INDEX_4 = 4;
   /**
    * ATTRS_049[15] is 2130969695 and ATTRS_049[16] is 2130969977, its last entry at the highest
    * valid position.
    */
   public static final int ATTRS_049_INDEX_15 = 15;
   public static final int ATTRS_074_INDEX_7 = 7;
   public static final int ATTRS_079_INDEX_3 = 3;
   public static final int ATTRS_099_INDEX_10 = 10;
   public static final int ATTRS_130_INDEX_7 = 7;
   public static final int ATTRS_130_INDEX_61 = 61;
   public static final int ATTRS_021_INDEX_2 = 2;
   public static final int ATTRS_029_INDEX_14 = 14;
   public static final int ATTRS_034_INDEX_5 = 5;
   public static final int ATTRS_049_INDEX_16 = 16;
   public static final int ATTRS_074_INDEX_8 = 8;
   public static final int ATTRS_079_INDEX_4 = 4;
   public static final int ATTRS_099_INDEX_11 = 11;
   public static final int ATTRS_130_INDEX_8 = 8;
   public static final int ATTRS_130_INDEX_62 = 62;
   public static final int ATTRS_021_INDEX_3 = 3;
   public static final int ATTRS_029_INDEX_15 = 15;
   public static final int ATTRS_034_INDEX_6 = 6;
   public static final int ATTRS_074_INDEX_9 = 9;
   public static final int ATTRS_099_INDEX_12 = 12;
   /**
    * ATTRS_127 has 26 entries and constants for every position 0 to 25. Positions 0 to 21 hold the
    * consecutive values 2130969788 to 2130969809, so position 22 is the first that breaks the run,
    * 2130969811.
    */
   public static final int ATTRS_127_INDEX_0 = 0;
   public static final int ATTRS_130_INDEX_9 = 9;
   public static final int ATTRS_130_INDEX_63 = 63;
   public static final int ATTRS_021_INDEX_4 = 4;
   public static final int ATTRS_029_INDEX_16 = 16;
   public static final int ATTRS_034_INDEX_7 = 7;
   /**
    * ATTRS_050 holds only 2130968697, so 0 is its only valid position.
    */
   public static final int ATTRS_050_INDEX_0 = 0;
   public static final int ATTRS_074_INDEX_10 = 10;
   public static final int ATTRS_099_INDEX_13 = 13;
   public static final int ATTRS_127_INDEX_1 = 1;
   public static final int ATTRS_130_INDEX_10 = 10;
   public static final int ATTRS_130_INDEX_64 = 64;
   public static final int ATTRS_021_INDEX_5 = 5;
   public static final int ATTRS_029_INDEX_17 = 17;
   public static final int ATTRS_034_INDEX_8 = 8;
   public static final int ATTRS_074_INDEX_11 = 11;
   public static final int ATTRS_127_INDEX_2 = 2;
   public static final int ATTRS_130_INDEX_11 = 11;
   public static final int ATTRS_130_INDEX_65 = 65;
   public static final int ATTRS_021_INDEX_6 = 6;
   public static final int ATTRS_029_INDEX_18 = 18;
   public static final int ATTRS_034_INDEX_9 = 9;
   /**
    * ATTRS_051 has two entries, 2130969246 and 2130969347, at positions 0 and 1.
    */
   public static final int ATTRS_051_INDEX_0 = 0;
   public static final int ATTRS_074_INDEX_12 = 12;
   /**
    * ATTRS_082 has two entries; ATTRS_082[0] is 2130968750 and ATTRS_082[1] is 2130969978.
    */
   public static final int ATTRS_082_INDEX_0 = 0;
   public static final int ATTRS_127_INDEX_3 = 3;
   public static final int ATTRS_130_INDEX_12 = 12;
   public static final int ATTRS_130_INDEX_66 = 66;
   public static final int ATTRS_021_INDEX_7 = 7;
   public static final int ATTRS_029_INDEX_19 = 19;
   public static final int ATTRS_034_INDEX_10 = 10;
   public static final int ATTRS_051_INDEX_1 = 1;
   public static final int ATTRS_074_INDEX_13 = 13;
   public static final int ATTRS_082_INDEX_1 = 1;
   public static final int ATTRS_127_INDEX_4 = 4;
   public static final int ATTRS_130_INDEX_13 = 13;
   public static final int ATTRS_021_INDEX_8 = 8;
   public static final int ATTRS_029_INDEX_20 = 20;
   public static final int ATTRS_034_INDEX_11 = 11;
   public static final int ATTRS_074_INDEX_14 = 14;
   public static final int ATTRS_127_INDEX_5 = 5;
   public static final int ATTRS_130_INDEX_14 = 14;
   /**
    * ATTRS_131 has three entries named by positions 0 to 2; ATTRS_131[0] is 16842804.
    */
   public static final int ATTRS_131_INDEX_0 = 0;
   public static final int ATTRS_029_INDEX_21 = 21;
   public static final int ATTRS_034_INDEX_12 = 12;
   public static final int ATTRS_074_INDEX_15 = 15;
   /**
    * ATTRS_083 holds two entries, 2130969658 and 2130969666.
    */
   public static final int ATTRS_083_INDEX_0 = 0;
   public static final int ATTRS_127_INDEX_6 = 6;
   public static final int ATTRS_130_INDEX_15 = 15;
   public static final int ATTRS_131_INDEX_1 = 1;
   public static final int ATTRS_029_INDEX_22 = 22;
   public static final int ATTRS_034_INDEX_13 = 13;
   public static final int ATTRS_074_INDEX_16 = 16;
   public static final int ATTRS_083_INDEX_1 = 1;
   public static final int ATTRS_127_INDEX_7 = 7;
   public static final int ATTRS_130_INDEX_16 = 16;
   public static final int ATTRS_131_INDEX_2 = 2;
   /**
    * ATTRS_023 has two entries; ATTRS_023[0] is 16843072 and ATTRS_023[1] is 2130969227.
    */
   public static final int ATTRS_023_INDEX_0 = 0;
   public static final int ATTRS_029_INDEX_23 = 23;
   public static final int ATTRS_034_INDEX_14 = 14;
   /**
    * ATTRS_054 has three entries with constants for positions 0 to 2; ATTRS_054[2] is 2130969155.
    */
   public static final int ATTRS_054_INDEX_0 = 0;
   /**
    * First ATTRS_074 position after the unnamed 17 and 18. ATTRS_074[19] is 2130969759, and
    * positions 20 and 21 hold 2130969760 and 2130969927.
    */
   public static final int ATTRS_074_INDEX_19 = 19;
   public static final int ATTRS_127_INDEX_8 = 8;
   public static final int ATTRS_130_INDEX_17 = 17;
   public static final int ATTRS_023_INDEX_1 = 1;
   public static final int ATTRS_029_INDEX_24 = 24;
   public static final int ATTRS_034_INDEX_15 = 15;
   public static final int ATTRS_054_INDEX_1 = 1;
   public static final int ATTRS_074_INDEX_20 = 20;
   public static final int ATTRS_127_INDEX_9 = 9;
   public static final int ATTRS_130_INDEX_18 = 18;
   public static final int ATTRS_029_INDEX_25 = 25;
   public static final int ATTRS_034_INDEX_16 = 16;
   public static final int ATTRS_054_INDEX_2 = 2;
   public static final int ATTRS_074_INDEX_21 = 21;
   /**
    * ATTRS_085 has three entries, positions 0 to 2; ATTRS_085[0] is 16843958.
    */
   public static final int ATTRS_085_INDEX_0 = 0;
   /**
    * ATTRS_107 holds one entry, 2130969428, so only position 0 is valid.
    */
   public static final int ATTRS_107_INDEX_0 = 0;
   public static final int ATTRS_127_INDEX_10 = 10;
   public static final int ATTRS_130_INDEX_19 = 19;
   /**
    * ATTRS_024 has 22 entries. Constants cover positions 0 to 20; position 21, holding 2130969666,
    * has none. ATTRS_024[0] is 16843039.
    */
   public static final int ATTRS_024_INDEX_0 = 0;
   public static final int ATTRS_029_INDEX_26 = 26;
   public static final int ATTRS_034_INDEX_17 = 17;
   public static final int ATTRS_085_INDEX_1 = 1;
   public static final int ATTRS_127_INDEX_11 = 11;
   public static final int ATTRS_130_INDEX_20 = 20;
   public static final int ATTRS_024_INDEX_1 = 1;
   public static final int ATTRS_029_INDEX_27 = 27;
   public static final int ATTRS_034_INDEX_18 = 18;
   /**
    * ATTRS_075 has three entries, positions 0 to 2; ATTRS_075[0] is 2130968788.
    */
   public static final int ATTRS_075_INDEX_0 = 0;
   public static final int ATTRS_085_INDEX_2 = 2;
   public static final int ATTRS_127_INDEX_12 = 12;
   public static final int ATTRS_130_INDEX_21 = 21;
   public static final int ATTRS_024_INDEX_2 = 2;
   public static final int ATTRS_029_INDEX_28 = 28;
   public static final int ATTRS_034_INDEX_19 = 19;
   public static final int ATTRS_075_INDEX_1 = 1;
   public static final int ATTRS_127_INDEX_13 = 13;
   public static final int ATTRS_130_INDEX_22 = 22;
   public static final int ATTRS_024_INDEX_3 = 3;
   public static final int ATTRS_029_INDEX_29 = 29;
   public static final int ATTRS_034_INDEX_20 = 20;
   public static final int ATTRS_075_INDEX_2 = 2;
   /**
    * ATTRS_086 has three entries, positions 0 to 2; ATTRS_086[0] is 16842804.
    */
   public static final int ATTRS_086_INDEX_0 = 0;
   public static final int ATTRS_127_INDEX_14 = 14;
   public static final int ATTRS_130_INDEX_23 = 23;
   public static final int ATTRS_024_INDEX_4 = 4;
   public static final int ATTRS_029_INDEX_30 = 30;
   public static final int ATTRS_034_INDEX_21 = 21;
   public static final int ATTRS_086_INDEX_1 = 1;
   public static final int ATTRS_127_INDEX_15 = 15;
   public static final int ATTRS_130_INDEX_24 = 24;
   public static final int ATTRS_024_INDEX_5 = 5;
   public static final int ATTRS_029_INDEX_31 = 31;
   public static final int ATTRS_034_INDEX_22 = 22;
   /**
    * ATTRS_076 has ten entries. Constants cover positions 1 to 4 and 6 to 9; position 0 (16843277)
    * and position 5 (2130969526) have none. ATTRS_076[1] is 2130968980.
    */
   public static final int ATTRS_076_INDEX_1 = 1;
   public static final int ATTRS_086_INDEX_2 = 2;
   /**
    * ATTRS_112 holds one entry, 2130968704, at position 0.
    */
   public static final int ATTRS_112_INDEX_0 = 0;
   public static final int ATTRS_127_INDEX_16 = 16;
   public static final int ATTRS_130_INDEX_25 = 25;
   /**
    * ATTRS_011 has eight entries with constants for positions 0 to 7; ATTRS_011[0] is 16842964.
    */
   public static final int ATTRS_011_INDEX_0 = 0;
   public static final int ATTRS_024_INDEX_6 = 6;
   public static final int ATTRS_029_INDEX_32 = 32;
   public static final int ATTRS_034_INDEX_23 = 23;
   public static final int ATTRS_076_INDEX_2 = 2;
   public static final int ATTRS_127_INDEX_17 = 17;
   public static final int ATTRS_130_INDEX_26 = 26;
   public static final int ATTRS_011_INDEX_1 = 1;
   public static final int ATTRS_024_INDEX_7 = 7;
   public static final int ATTRS_029_INDEX_33 = 33;
   public static final int ATTRS_076_INDEX_3 = 3;
   public static final int ATTRS_127_INDEX_18 = 18;
   public static final int ATTRS_130_INDEX_27 = 27;
   public static final int ATTRS_011_INDEX_2 = 2;
   public static final int ATTRS_024_INDEX_8 = 8;
   public static final int ATTRS_029_INDEX_34 = 34;
   /**
    * ATTRS_035 has two entries, 2130969277 and 2130969278.
    */
   public static final int ATTRS_035_INDEX_0 = 0;
   public static final int ATTRS_076_INDEX_4 = 4;
   /**
    * ATTRS_088 has five entries with constants for positions 0 to 4; ATTRS_088[0] is 2130969366.
    */
   public static final int ATTRS_088_INDEX_0 = 0;
   /**
    * ATTRS_114 has ten entries with constants for positions 0 to 9; ATTRS_114[0] is 2130968947.
    */
   public static final int ATTRS_114_INDEX_0 = 0;
   public static final int ATTRS_127_INDEX_19 = 19;
   public static final int ATTRS_130_INDEX_28 = 28;
   public static final int ATTRS_011_INDEX_3 = 3;
   public static final int ATTRS_024_INDEX_9 = 9;
   public static final int ATTRS_029_INDEX_35 = 35;
   public static final int ATTRS_035_INDEX_1 = 1;
   public static final int ATTRS_076_INDEX_6 = 6;
   public static final int ATTRS_088_INDEX_1 = 1;
   public static final int ATTRS_114_INDEX_1 = 1;
   public static final int ATTRS_127_INDEX_20 = 20;
   public static final int ATTRS_130_INDEX_29 = 29;
   public static final int ATTRS_011_INDEX_4 = 4;
   public static final int ATTRS_024_INDEX_10 = 10;
   public static final int ATTRS_029_INDEX_36 = 36;
   public static final int ATTRS_076_INDEX_7 = 7;
   public static final int ATTRS_088_INDEX_2 = 2;
   public static final int ATTRS_114_INDEX_2 = 2;
   public static final int ATTRS_127_INDEX_21 = 21;
   public static final int ATTRS_130_INDEX_30 = 30;
   public static final int ATTRS_011_INDEX_5 = 5;
   public static final int ATTRS_024_INDEX_11 = 11;
   public static final int ATTRS_029_INDEX_37 = 37;
   public static final int ATTRS_076_INDEX_8 = 8;
   public static final int ATTRS_088_INDEX_3 = 3;
   public static final int ATTRS_114_INDEX_3 = 3;
   public static final int ATTRS_127_INDEX_22 = 22;
   public static final int ATTRS_130_INDEX_31 = 31;
   public static final int ATTRS_011_INDEX_6 = 6;
   public static final int ATTRS_024_INDEX_12 = 12;
   /**
    * The ATTRS_029 constants skip position 38, which holds 2130969666. ATTRS_029[39] is
    * 2130969695.
    */
   public static final int ATTRS_029_INDEX_39 = 39;
   public static final int ATTRS_076_INDEX_9 = 9;
   public static final int ATTRS_088_INDEX_4 = 4;
   public static final int ATTRS_114_INDEX_4 = 4;
   public static final int ATTRS_127_INDEX_23 = 23;
   public static final int ATTRS_130_INDEX_32 = 32;
   public static final int ATTRS_011_INDEX_7 = 7;
   public static final int ATTRS_024_INDEX_13 = 13;
   public static final int ATTRS_029_INDEX_40 = 40;
   public static final int ATTRS_114_INDEX_5 = 5;
   public static final int ATTRS_127_INDEX_24 = 24;
   public static final int ATTRS_130_INDEX_33 = 33;
   public static final int ATTRS_024_INDEX_14 = 14;
   public static final int ATTRS_029_INDEX_41 = 41;
   /**
    * ATTRS_077[0] is 16843191, the first of its ten entries.
    */
   public static final int ATTRS_077_INDEX_0 = 0;
   public static final int ATTRS_114_INDEX_6 = 6;
   public static final int ATTRS_127_INDEX_25 = 25;
   public static final int ATTRS_130_INDEX_34 = 34;
   public static final int ATTRS_024_INDEX_15 = 15;
   /**
    * ATTRS_069 has two entries, 2130969208 and 2130969212.
    */
   public static final int ATTRS_069_INDEX_0 = 0;
   public static final int ATTRS_077_INDEX_1 = 1;
   public static final int ATTRS_114_INDEX_7 = 7;
   public static final int ATTRS_130_INDEX_35 = 35;
   /**
    * ATTRS_013 has three entries, 2130969339 to 2130969341, named by positions 0 to 2.
    */
   public static final int ATTRS_013_INDEX_0 = 0;
   public static final int ATTRS_024_INDEX_16 = 16;
   public static final int ATTRS_030_INDEX_0 = 0;
   public static final int ATTRS_069_INDEX_1 = 1;
   public static final int ATTRS_077_INDEX_2 = 2;
   public static final int ATTRS_114_INDEX_8 = 8;
   public static final int ATTRS_128_INDEX_0 = 0;
   public static final int ATTRS_130_INDEX_36 = 36;
   public static final int ATTRS_013_INDEX_1 = 1;
   public static final int ATTRS_024_INDEX_17 = 17;
   public static final int ATTRS_030_INDEX_1 = 1;
   public static final int ATTRS_077_INDEX_3 = 3;
   public static final int ATTRS_114_INDEX_9 = 9;
   public static final int ATTRS_128_INDEX_1 = 1;
   public static final int ATTRS_130_INDEX_37 = 37;
   public static final int ATTRS_013_INDEX_2 = 2;
   public static final int ATTRS_024_INDEX_18 = 18;
   public static final int ATTRS_030_INDEX_2 = 2;
   public static final int ATTRS_077_INDEX_4 = 4;
   public static final int ATTRS_128_INDEX_2 = 2;
   public static final int ATTRS_130_INDEX_38 = 38;
   public static final int ATTRS_024_INDEX_19 = 19;
   public static final int ATTRS_030_INDEX_3 = 3;
   public static final int ATTRS_071_INDEX_0 = 0;
   public static final int ATTRS_077_INDEX_5 = 5;
   public static final int ATTRS_128_INDEX_3 = 3;
   public static final int ATTRS_130_INDEX_39 = 39;
   public static final int ATTRS_024_INDEX_20 = 20;
   public static final int ATTRS_030_INDEX_4 = 4;
   public static final int ATTRS_071_INDEX_1 = 1;
   public static final int ATTRS_077_INDEX_6 = 6;
   public static final int ATTRS_128_INDEX_4 = 4;
   public static final int ATTRS_130_INDEX_40 = 40;
   /**
    * The array fields start here. final fixes only the field's reference, so every reader shares
    * one array instance, and a write to any element would be seen by all of them. Each initializer
    * runs once when the class is initialized. The largest value in these arrays, 2130970014, stays
    * below the int limit of 2147483647. This array has 29 entries and no position constants.
    */
   public static final int[] ATTRS_001 = new int[]{2130968672, 2130968681, 2130968682, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968973, 2130969005, 2130969006, 2130969040, 2130969169, 2130969176, 2130969184, 2130969185, 2130969189, 2130969209, 2130969233, 2130969365, 2130969520, 2130969582, 2130969601, 2130969602, 2130969767, 2130969771, 2130969912, 2130969926};
   /**
    * A one-entry array holding 16842931; no position constant refers to it.
    */
   public static final int[] ATTRS_002 = new int[]{16842931};
   public static final int[] ATTRS_003 = new int[]{16843071};
   /**
    * A zero-length array: its length is 0, any element read throws ArrayIndexOutOfBoundsException,
    * and no position constant refers to it.
    */
   public static final int[] ATTRS_004 = new int[0];
   public static final int[] ATTRS_005 = new int[]{2130968672, 2130968681, 2130968849, 2130969169, 2130969771, 2130969926};
   public static final int[] ATTRS_006 = new int[]{2130969071, 2130969215};
   public static final int[] ATTRS_007 = new int[]{16842994, 2130968745, 2130968746, 2130969353, 2130969354, 2130969515, 2130969699, 2130969716};
   /**
    * Holds the same six values, in the same order, as ATTRS_121. They are still two separate
    * arrays, so a reference comparison between them gives false while java.util.Arrays.equals
    * gives true.
    */
   public static final int[] ATTRS_008 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   public static final int[] ATTRS_009 = new int[]{16842960, 16843161};
   public static final int[] ATTRS_010 = new int[]{16843161, 16843849, 16843850, 16843851};
   public static final int[] ATTRS_011 = new int[]{16842964, 16843919, 16844096, 2130969040, 2130969072, 2130969343, 2130969344, 2130969757};
   public static final int[] ATTRS_012 = new int[]{2130969749, 2130969750, 2130969753, 2130969754};
   public static final int[] ATTRS_013 = new int[]{2130969339, 2130969340, 2130969341};
   /**
    * Also a zero-length array, equal in contents to ATTRS_004 but a distinct object.
    */
   public static final int[] ATTRS_014 = new int[0];
   public static final int[] ATTRS_015 = new int[]{16843033, 2130969739, 2130969910, 2130969911};
   public static final int[] ATTRS_016 = new int[]{16843074, 2130969905, 2130969906, 2130969907};
   public static final int[] ATTRS_017 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
   public static final int[] ATTRS_018 = new int[]{16842804, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669, 2130969018, 2130969019, 2130969020, 2130969021, 2130969023, 2130969024, 2130969025, 2130969026, 2130969044, 2130969105, 2130969143, 2130969152, 2130969263, 2130969346, 2130969821, 2130969879};
   /**
    * One of the largest arrays here; no position constant refers to it, so callers that use it
    * must take positions from elsewhere or iterate over it.
    */
   public static final int[] ATTRS_019 = new int[]{16842839, 16842926, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968621, 2130968622, 2130968627, 2130968632, 2130968633, 2130968634, 2130968635, 2130968664, 2130968712, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968748, 2130968749, 2130968787, 2130968797, 2130968862, 2130968863, 2130968864, 2130968866, 2130968867, 2130968868, 2130968869, 2130968886, 2130968888, 2130968902, 2130968944, 2130968996, 2130969001, 2130969002, 2130969008, 2130969013, 2130969030, 2130969031, 2130969035, 2130969036, 2130969038, 2130969184, 2130969203, 2130969349, 2130969350, 2130969351, 2130969352, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969549, 2130969550, 2130969551, 2130969581, 2130969583, 2130969609, 2130969611, 2130969612, 2130969613, 2130969646, 2130969651, 2130969653, 2130969654, 2130969727, 2130969728, 2130969784, 2130969845, 2130969847, 2130969848, 2130969849, 2130969851, 2130969852, 2130969853, 2130969856, 2130969867, 2130969868, 2130969930, 2130969931, 2130969934, 2130969935, 2130969986, 2130970001, 2130970002, 2130970003, 2130970004, 2130970005, 2130970006, 2130970007, 2130970008, 2130970009, 2130970010};
   public static final int[] ATTRS_020 = new int[]{2130968673, 2130968685, 2130968686, 2130968688, 2130968689, 2130968690, 2130969186, 2130969187, 2130969445, 2130969528, 2130969984, 2130969985};
   public static final int[] ATTRS_021 = new int[]{16843065, 2130969174, 2130969210, 2130969459, 2130969691, 2130969693, 2130969944, 2130969947, 2130969952};
   public static final int[] ATTRS_022 = new int[]{2130968683, 2130969040, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969177, 2130969453, 2130969519, 2130969542, 2130969544, 2130969545, 2130969623};
   public static final int[] ATTRS_023 = new int[]{16843072, 2130969227};
   public static final int[] ATTRS_024 = new int[]{16843039, 16843040, 16843840, 2130968683, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968705, 2130968706, 2130968707, 2130969162, 2130969390, 2130969391, 2130969392, 2130969542, 2130969544, 2130969545, 2130969548, 2130969658, 2130969666};
   public static final int[] ATTRS_025 = new int[]{2130968639};
   public static final int[] ATTRS_026 = new int[]{2130969608, 2130969689};
   public static final int[] ATTRS_027 = new int[]{16843071, 16843072, 2130968763, 2130968764, 2130968765, 2130968767, 2130968768, 2130968769, 2130968935, 2130968936, 2130968938, 2130968939, 2130968941};
   public static final int[] ATTRS_028 = new int[]{16843016, 2130968784, 2130968785, 2130968786};
   public static final int[] ATTRS_029 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968790, 2130968791, 2130968795, 2130968796, 2130968798, 2130968799, 2130968800, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968813, 2130968814, 2130968815, 2130968817, 2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130969056, 2130969175, 2130969190, 2130969195, 2130969628, 2130969658, 2130969666, 2130969695, 2130969869, 2130969884};
   /**
    * Seven entries in ascending order; every position 0 to 6 has a constant, for example
    * ATTRS_030_INDEX_5 selects 2130969717.
    */
   public static final int[] ATTRS_030 = new int[]{2130968789, 2130968809, 2130968810, 2130968811, 2130969655, 2130969717, 2130969719};
   public static final int[] ATTRS_031 = new int[]{2130969211, 2130969213, 2130969214};
   public static final int[] ATTRS_032 = new int[]{2130968838, 2130968841};
   public static final int[] ATTRS_033 = new int[]{2130968839, 2130969428, 2130969656};
   public static final int[] ATTRS_034 = new int[]{2130968853, 2130968854, 2130968855, 2130968942, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969088, 2130969154, 2130969448, 2130969636, 2130969638, 2130969758, 2130969912, 2130969914, 2130969915, 2130969922, 2130969925, 2130969929};
   public static final int[] ATTRS_035 = new int[]{2130969277, 2130969278};
   public static final int[] ATTRS_036 = new int[]{16843173, 16843551, 16844359, 2130968640, 2130969259};
   public static final int[] ATTRS_037 = new int[]{16843015, 2130968743, 2130968750, 2130968751};
   /**
    * A long array with no position constants. Its first 27 entries are the smaller values starting
    * at 16842948, and the rest start at 2130968648.
    */
   public static final int[] ATTRS_038 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968648, 2130968649, 2130968694, 2130968695, 2130968696, 2130968782, 2130968924, 2130968925, 2130969017, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969136, 2130969137, 2130969138, 2130969140, 2130969141, 2130969165, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969337, 2130969342, 2130969509, 2130969510, 2130969557, 2130969565, 2130969574, 2130969603, 2130969604, 2130969605, 2130969955, 2130969957, 2130969959, 2130969991};
   public static final int[] ATTRS_039 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968694, 2130968695, 2130968696, 2130968782, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968921, 2130968924, 2130968925, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969136, 2130969137, 2130969138, 2130969140, 2130969141, 2130969165, 2130969271, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969337, 2130969338, 2130969342};
   public static final int[] ATTRS_040 = new int[]{2130968927, 2130969570};
   public static final int[] ATTRS_041 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968648, 2130968649, 2130968694, 2130968695, 2130968696, 2130968782, 2130968920, 2130968924, 2130968925, 2130968993, 2130969017, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969136, 2130969137, 2130969138, 2130969140, 2130969141, 2130969165, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969321, 2130969322, 2130969323, 2130969324, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969337, 2130969342, 2130969509, 2130969510, 2130969557, 2130969565, 2130969574, 2130969605, 2130969957, 2130969959};
   public static final int[] ATTRS_042 = new int[]{2130969258, 2130969756};
   public static final int[] ATTRS_043 = new int[]{16842931, 2130969274, 2130969275, 2130969276, 2130969325, 2130969335, 2130969336};
   public static final int[] ATTRS_044 = new int[]{2130968662, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968974, 2130968975, 2130968976, 2130969455};
   public static final int[] ATTRS_045 = new int[]{2130968657, 2130968658, 2130968691, 2130968861, 2130969022, 2130969161, 2130969726, 2130969890};
   public static final int[] ATTRS_046 = new int[]{2130969040};
   public static final int[] ATTRS_047 = new int[]{2130968852, 2130969040, 2130969082, 2130969175, 2130969695, 2130969710};
   public static final int[] ATTRS_048 = new int[]{2130968697, 2130968698};
   public static final int[] ATTRS_049 = new int[]{16842766, 2130968683, 2130968684, 2130968711, 2130969040, 2130969056, 2130969096, 2130969097, 2130969175, 2130969188, 2130969447, 2130969599, 2130969628, 2130969658, 2130969666, 2130969695, 2130969977};
   /**
    * A one-entry array whose value matches position 0 of ATTRS_048.
    */
   public static final int[] ATTRS_050 = new int[]{2130968697};
   public static final int[] ATTRS_051 = new int[]{2130969246, 2130969347};
   public static final int[] ATTRS_052 = new int[]{2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150};
   public static final int[] ATTRS_053 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969142, 2130969151, 2130969152, 2130969153, 2130969964};
   public static final int[] ATTRS_054 = new int[]{16843017, 16843264, 2130969155};
   public static final int[] ATTRS_055 = new int[]{16842755, 16842960, 16842961};
   public static final int[] ATTRS_056 = new int[]{16842755, 16842961};
   public static final int[] ATTRS_057 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
   public static final int[] ATTRS_058 = new int[]{16843173, 16844052};
   public static final int[] ATTRS_059 = new int[]{2130968645, 2130968708, 2130968730, 2130968943, 2130968964, 2130969204, 2130969205, 2130969206, 2130969207, 2130969540, 2130969630, 2130969631, 2130969633, 2130969993};
   public static final int[] ATTRS_060 = new int[]{2130969390, 2130969391, 2130969392, 2130969542, 2130969544, 2130969545, 2130969548};
   public static final int[] ATTRS_061 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968966, 2130969159, 2130969509, 2130969511, 2130969955, 2130969957, 2130969959};
   public static final int[] ATTRS_062 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968966, 2130969159, 2130969509, 2130969511, 2130969957, 2130969959, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999};
   public static final int[] ATTRS_063 = new int[]{2130968966, 2130969017, 2130969159, 2130969256, 2130969511, 2130969557, 2130969559, 2130969560, 2130969561, 2130969562, 2130969720, 2130969957};
   public static final int[] ATTRS_064 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968966, 2130969159, 2130969509, 2130969511, 2130969957, 2130969959, 2130969994, 2130969995, 2130969996, 2130969997, 2130969998};
   public static final int[] ATTRS_065 = new int[]{2130969159, 2130969511, 2130969512, 2130969513, 2130969530, 2130969532, 2130969533, 2130969961, 2130969962, 2130969963, 2130969988, 2130969989, 2130969990};
   public static final int[] ATTRS_066 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968694, 2130968695, 2130968696, 2130968782, 2130968924, 2130968925, 2130969165, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969337, 2130969342, 2130969446, 2130969450, 2130969458, 2130969462};
   public static final int[] ATTRS_067 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969006, 2130969011, 2130969451, 2130969694};
   public static final int[] ATTRS_068 = new int[]{16842931, 16842996, 16842997, 16843137};
   public static final int[] ATTRS_069 = new int[]{2130969208, 2130969212};
   public static final int[] ATTRS_070 = new int[]{16843436, 16843437};
   public static final int[] ATTRS_071 = new int[]{2130968676, 2130968677, 2130968678, 2130968679};
   public static final int[] ATTRS_072 = new int[]{2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405};
   public static final int[] ATTRS_073 = new int[]{16843296, 16843916, 2130969712, 2130969713, 2130969714, 2130969715};
   public static final int[] ATTRS_074 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968683, 2130968684, 2130968952, 2130969040, 2130969189, 2130969191, 2130969192, 2130969193, 2130969196, 2130969197, 2130969628, 2130969658, 2130969666, 2130969759, 2130969760, 2130969927};
   public static final int[] ATTRS_075 = new int[]{2130968788, 2130969655, 2130969719};
   public static final int[] ATTRS_076 = new int[]{16843277, 2130968980, 2130968981, 2130968982, 2130968983, 2130969526, 2130969610, 2130970012, 2130970013, 2130970014};
   /**
    * Ten entries; positions 0 to 3 hold 16843191 to 16843194 and positions 4 to 9 the larger
    * values up to 2130969252.
    */
   public static final int[] ATTRS_077 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969225, 2130969239, 2130969240, 2130969247, 2130969248, 2130969252};
   /**
    * Thirteen entries; the constants name positions 0 to 7, 11 and 12, leaving positions 8 to 10
    * unnamed.
    */
   public static final int[] ATTRS_078 = new int[]{16843237, 2130968766, 2130968790, 2130968792, 2130968793, 2130968794, 2130968795, 2130969628, 2130969658, 2130969666, 2130969751, 2130969759, 2130969760};
   public static final int[] ATTRS_079 = new int[]{2130968750, 2130968781, 2130969061, 2130969067, 2130969978};
   public static final int[] ATTRS_080 = new int[]{2130969752};
   public static final int[] ATTRS_081 = new int[]{2130969007, 2130969009, 2130969010, 2130969012, 2130969264};
   public static final int[] ATTRS_082 = new int[]{2130968750, 2130969978};
   public static final int[] ATTRS_083 = new int[]{2130969658, 2130969666};
   public static final int[] ATTRS_084 = new int[]{2130969893, 2130969894, 2130969895, 2130969948, 2130969949, 2130969950};
   public static final int[] ATTRS_085 = new int[]{16843958, 16844159, 2130969346};
   public static final int[] ATTRS_086 = new int[]{16842804, 16844159, 2130969346};
   public static final int[] ATTRS_087 = new int[]{2130968840, 2130969257};
   public static final int[] ATTRS_088 = new int[]{2130969366, 2130969368, 2130969519, 2130969768, 2130969913};
   public static final int[] ATTRS_089 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
   public static final int[] ATTRS_090 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968603, 2130968623, 2130968625, 2130968644, 2130968928, 2130969196, 2130969197, 2130969529, 2130969692, 2130969937};
   public static final int[] ATTRS_091 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969598, 2130969761};
   public static final int[] ATTRS_092 = new int[]{2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468};
   public static final int[] ATTRS_093 = new int[]{2130968648, 2130968649, 2130969017, 2130969508, 2130969510, 2130969557, 2130969603, 2130969604, 2130969605, 2130969957};
   public static final int[] ATTRS_094 = new int[]{2130969531, 2130969534};
   public static final int[] ATTRS_095 = new int[]{2130968654, 2130968965, 2130969271, 2130969469, 2130969509, 2130969696};
   public static final int[] ATTRS_096 = new int[]{2130968984, 2130969272};
   public static final int[] ATTRS_097 = new int[]{2130969818, 2130969819, 2130969820};
   public static final int[] ATTRS_098 = new int[]{16843093, 16843097, 16843173, 2130969389, 2130969658};
   public static final int[] ATTRS_099 = new int[]{2130968683, 2130969040, 2130969223, 2130969224, 2130969229, 2130969230, 2130969234, 2130969235, 2130969236, 2130969250, 2130969251, 2130969252, 2130969262, 2130969452};
   public static final int[] ATTRS_100 = new int[]{2130969168, 2130969232, 2130969454, 2130969542, 2130969548};
   public static final int[] ATTRS_101 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968714, 2130969009, 2130969010, 2130969028, 2130969040, 2130969168, 2130969224, 2130969226, 2130969228, 2130969229, 2130969230, 2130969231, 2130969236, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969249, 2130969252, 2130969253, 2130969452, 2130969658, 2130969666, 2130969762, 2130969763, 2130969764, 2130969765, 2130969938};
   public static final int[] ATTRS_102 = new int[]{2130968837, 2130969816};
   public static final int[] ATTRS_103 = new int[]{2130968663, 2130969014, 2130969015, 2130969016, 2130969345, 2130969442, 2130969449, 2130969514, 2130969524, 2130969536, 2130969629, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969939, 2130969940, 2130969941};
   public static final int[] ATTRS_104 = new int[]{16843126, 16843465, 2130969539};
   public static final int[] ATTRS_105 = new int[]{2130969748};
   public static final int[] ATTRS_106 = new int[]{16842972, 16843551, 2130969313, 2130969509, 2130969991};
   public static final int[] ATTRS_107 = new int[]{2130969428};
   public static final int[] ATTRS_108 = new int[]{2130969460, 2130969983};
   public static final int[] ATTRS_109 = new int[]{2130969541, 2130969547};
   public static final int[] ATTRS_110 = new int[]{16842948, 16842987, 16842993, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969273, 2130969627, 2130969725, 2130969740};
   public static final int[] ATTRS_111 = new int[]{2130969217};
   public static final int[] ATTRS_112 = new int[]{2130968704};
   public static final int[] ATTRS_113 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968842, 2130968919, 2130968986, 2130969163, 2130969198, 2130969270, 2130969606, 2130969607, 2130969644, 2130969645, 2130969766, 2130969775, 2130969992};
   public static final int[] ATTRS_114 = new int[]{2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957};
   public static final int[] ATTRS_115 = new int[]{2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130969658, 2130969666, 2130969759, 2130969760};
   public static final int[] ATTRS_116 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969166, 2130969167, 2130969260, 2130969261, 2130969891, 2130969892, 2130969896, 2130969897, 2130969898, 2130969902, 2130969903, 2130969904, 2130969908, 2130969944, 2130969945, 2130969946, 2130969951};
   public static final int[] ATTRS_117 = new int[]{2130969722, 2130969723, 2130969724};
   public static final int[] ATTRS_118 = new int[]{16843039, 2130968624, 2130968650, 2130968680, 2130968683, 2130968684, 2130969040, 2130969443, 2130969658, 2130969666};
   public static final int[] ATTRS_119 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969582};
   public static final int[] ATTRS_120 = new int[]{16842960, 2130968926};
   /**
    * Same contents as ATTRS_008 but a separate array object.
    */
   public static final int[] ATTRS_121 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   public static final int[] ATTRS_122 = new int[]{16843161};
   public static final int[] ATTRS_123 = new int[]{2130968987};
   public static final int[] ATTRS_124 = new int[]{16843044, 16843045, 16843074, 2130969698, 2130969733, 2130969780, 2130969781, 2130969785, 2130969899, 2130969900, 2130969901, 2130969943, 2130969953, 2130969954};
   public static final int[] ATTRS_125 = new int[]{2130969978};
   public static final int[] ATTRS_126 = new int[]{16842754, 16842994, 16843087};
   public static final int[] ATTRS_127 = new int[]{2130969788, 2130969789, 2130969790, 2130969791, 2130969792, 2130969793, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969811, 2130969813, 2130969814, 2130969815};
   /**
    * Sixteen entries; constants exist for positions 0 to 10, 12 and 14 only.
    */
   public static final int[] ATTRS_128 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969143, 2130969152, 2130969821, 2130969879};
   public static final int[] ATTRS_129 = new int[]{2130969874};
   /**
    * 67 entries, valid positions 0 to 66. Positions 57 and 58, holding 2130969658 and 2130969666,
    * are the only ones without a constant.
    */
   public static final int[] ATTRS_130 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969068, 2130969069, 2130969073, 2130969170, 2130969171, 2130969172, 2130969173, 2130969180, 2130969181, 2130969182, 2130969183, 2130969552, 2130969553, 2130969554, 2130969555, 2130969556, 2130969567, 2130969568, 2130969569, 2130969595, 2130969596, 2130969597, 2130969658, 2130969666, 2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969772, 2130969773, 2130969774};
   public static final int[] ATTRS_131 = new int[]{16842804, 2130969054, 2130969055};
   public static final int[] ATTRS_132 = new int[]{16842927, 16843072, 2130968744, 2130968850, 2130968851, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130969365, 2130969367, 2130969444, 2130969452, 2130969517, 2130969518, 2130969582, 2130969767, 2130969769, 2130969770, 2130969912, 2130969916, 2130969917, 2130969918, 2130969919, 2130969920, 2130969921, 2130969923, 2130969924};
   public static final int[] ATTRS_133 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968683};
   public static final int[] ATTRS_134 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969955};
   public static final int[] ATTRS_135 = new int[]{16842960, 2130968670, 2130968922, 2130968923, 2130969033, 2130969272, 2130969506, 2130969557, 2130969741, 2130969956, 2130969958};
   public static final int[] ATTRS_136 = new int[]{2130968926, 2130969619, 2130969620, 2130969621, 2130969622};
   public static final int[] ATTRS_137 = new int[]{16842752, 16842970, 2130969543, 2130969546, 2130969889};
   public static final int[] ATTRS_138 = new int[]{16842964, 2130968683, 2130968684};
   public static final int[] ATTRS_139 = new int[]{16842948};
   /**
    * The last array, three entries, with no position constant referring to it.
    */
   public static final int[] ATTRS_140 = new int[]{16842960, 16842994, 16842995};
}
