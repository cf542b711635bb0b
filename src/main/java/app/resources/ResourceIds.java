/*
 * Holds static data only: int constants that name positions, and int arrays whose elements are
 * read at those positions, as in styleableB[0]. Nothing in the class ties a constant to one array,
 * so the caller chooses each pairing. A constant is valid only against an array whose length is
 * greater than its value. The class is abstract and has no instance members, so callers reach it
 * only through its static fields. The int constants are compile-time constants that Java copies
 * into every class that reads them, so a new value takes effect only after those classes are
 * recompiled; the arrays are read at run time.
 */
package app.resources;

/**
 * Attribute index constants and the attribute id arrays they index into.
 */
public abstract class ResourceIds {
    /**
     * The suffix-less upper-case names rise by one per letter, from resA=6 to resU=26. The
     * suffix-less lower-case resu to resz supply 0 to 5, so together the group covers 0 to 26
     * without a gap. Read as positions, they need an array of at least 27 entries: resU=26 is then
     * the last element, and on a 26-entry array the same read would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int resA=6;
    /**
     * Constants ending in 1 range from 0 (resQ1, resX1, resw1, resz1) up to 41 (ress1), so the
     * highest of them needs an array of 42 or more entries. Equal values such as resA1=1, resY1=1
     * and resx1=1 do not link those names; a value means something only together with the array it
     * is read against.
     */
    public static final int resA1=1;
    /**
     * Constants ending in 3 stay between 0 and 21 (resd3), so 22 entries cover the largest. resA3
     * has the same value as resA, but the two are independent fields, so changing one never
     * requires moving the other.
     */
    public static final int resA3=6;
    /**
     * Constants ending in 4 run from 0 to 15 (resT4), so an array read with resT4 needs at least
     * 16 entries. Several of them, for example resE4, resa4, rese4, resj4 and resy4, hold 0 and
     * select the first element of whichever array they are used with.
     */
    public static final int resA4=2;
    /**
     * Constants ending in 5 run only from 0 to 9 (resP5 and resv5), the narrowest span of any
     * suffix group here, so an array of 10 entries is long enough for every one of them.
     */
    public static final int resA5=4;
    /**
     * For the upper-case letters, constants ending in 6 rise by one from resA6=9 to resZ6=34. The
     * lower-case ones start again at 0 (resb6, resp6, resr6). With 34 as the top value, an array
     * read with resZ6 must have 35 or more entries.
     */
    public static final int resA6=9;
    /**
     * Constants ending in 7 hold the largest positions in the class: resA7=61, then resB7=64
     * rising by one to resK7=73. An array read with resK7 therefore needs at least 74 entries.
     * styleableS (127 entries) and styleableQ6 (82) are long enough, but a mid-sized array such as
     * styleableD0 (42) is not.
     */
    public static final int resA7=61;
    public static final int resB=7;
    public static final int resB1=2;
    public static final int resB3=7;
    public static final int resB4=3;
    public static final int resB5=5;
    public static final int resB6=10;
    public static final int resB7=64;
    public static final int resC=8;
    /**
     * Constants ending in 2 go from resC2=0 to resI2=6, then restart at resK2=0 and climb by one
     * to resZ2=15. The lower-case resb2 and resg2 hold 0 again and resi2 holds 2. The top value,
     * 15, needs a 16-entry array.
     */
    public static final int resC2=0;
    public static final int resC3=8;
    public static final int resC4=4;
    public static final int resC5=6;
    public static final int resC6=11;
    public static final int resC7=65;
    public static final int resD=9;
    public static final int resD2=1;
    public static final int resD3=9;
    public static final int resD6=12;
    public static final int resD7=66;
    public static final int resE=10;
    /**
     * Constants ending in 0 rise by one from resE0=0 to resZ0=21, then drop to resa0=2. resc0
     * restarts at 0 and the run climbs to resx0=21, with resy0=23 at the end. The largest, 23,
     * requires an array of at least 24 entries.
     */
    public static final int resE0=0;
    public static final int resE2=2;
    public static final int resE4=0;
    public static final int resE6=13;
    public static final int resE7=67;
    public static final int resF=11;
    public static final int resF0=1;
    public static final int resF2=3;
    public static final int resF4=1;
    public static final int resF6=14;
    public static final int resF7=68;
    public static final int resG=12;
    public static final int resG0=2;
    public static final int resG2=4;
    public static final int resG3=0;
    public static final int resG4=2;
    public static final int resG5=0;
    public static final int resG6=15;
    public static final int resG7=69;
    public static final int resH=13;
    public static final int resH0=3;
    public static final int resH2=5;
    public static final int resH3=1;
    public static final int resH4=3;
    public static final int resH5=1;
    public static final int resH6=16;
    public static final int resH7=70;
    public static final int resI=14;
    public static final int resI0=4;
    public static final int resI2=6;
    public static final int resI3=2;
    public static final int resI4=4;
    public static final int resI5=2;
    public static final int resI6=17;
    public static final int resI7=71;
    public static final int resJ=15;
    public static final int resJ0=5;
    public static final int resJ3=3;
    public static final int resJ4=5;
    public static final int resJ5=3;
    public static final int resJ6=18;
    public static final int resJ7=72;
    public static final int resK=16;
    public static final int resK0=6;
    public static final int resK2=0;
    public static final int resK3=4;
    public static final int resK4=6;
    public static final int resK5=4;
    public static final int resK6=19;
    public static final int resK7=73;
    public static final int resL=17;
    public static final int resL0=7;
    public static final int resL2=1;
    public static final int resL3=6;
    public static final int resL4=7;
    public static final int resL5=5;
    public static final int resL6=20;
    public static final int resM=18;
    public static final int resM0=8;
    public static final int resM2=2;
    public static final int resM3=7;
    public static final int resM4=8;
    public static final int resM5=6;
    public static final int resM6=21;
    /**
     * The order of names in the file is not the order of values. After resK7=73, resM7 drops to 0,
     * and resN7 and resO7 follow at 1 and 2. The largest value in a suffix group can only be found
     * by checking every member, not by taking the last letter.
     */
    public static final int resM7=0;
    public static final int resN=19;
    public static final int resN0=9;
    public static final int resN2=3;
    public static final int resN3=8;
    public static final int resN4=9;
    public static final int resN5=7;
    public static final int resN6=22;
    public static final int resN7=1;
    public static final int resO=20;
    public static final int resO0=10;
    public static final int resO2=4;
    public static final int resO3=9;
    public static final int resO4=10;
    public static final int resO5=8;
    public static final int resO6=23;
    public static final int resO7=2;
    public static final int resP=21;
    public static final int resP0=11;
    public static final int resP2=5;
    public static final int resP3=10;
    public static final int resP4=11;
    public static final int resP5=9;
    public static final int resP6=24;
    public static final int resQ=22;
    public static final int resQ0=12;
    public static final int resQ1=0;
    public static final int resQ2=6;
    public static final int resQ4=12;
    public static final int resQ6=25;
    public static final int resR=23;
    public static final int resR0=13;
    public static final int resR1=2;
    public static final int resR2=7;
    public static final int resR4=13;
    public static final int resR6=26;
    public static final int resS=24;
    public static final int resS0=14;
    public static final int resS1=3;
    public static final int resS2=8;
    public static final int resS4=14;
    public static final int resS6=27;
    public static final int resT=25;
    public static final int resT0=15;
    public static final int resT1=4;
    public static final int resT2=9;
    public static final int resT3=0;
    public static final int resT4=15;
    public static final int resT6=28;
    public static final int resU=26;
    public static final int resU0=16;
    public static final int resU1=5;
    public static final int resU2=10;
    public static final int resU3=1;
    public static final int resU6=29;
    public static final int resV0=17;
    public static final int resV1=6;
    public static final int resV2=11;
    public static final int resV6=30;
    public static final int resW0=18;
    public static final int resW2=12;
    public static final int resW3=0;
    public static final int resW6=31;
    public static final int resX0=19;
    public static final int resX1=0;
    public static final int resX2=13;
    public static final int resX3=1;
    public static final int resX5=0;
    public static final int resX6=32;
    /**
     * resY and resZ repeat the values of resu and resv (0 and 1). Two names with one value select
     * the same element only when a caller reads both against the same array.
     */
    public static final int resY=0;
    public static final int resY0=20;
    public static final int resY1=1;
    public static final int resY2=14;
    public static final int resY6=33;
    public static final int resZ=1;
    public static final int resZ0=21;
    public static final int resZ2=15;
    public static final int resZ6=34;
    public static final int resa0=2;
    public static final int resa1=22;
    public static final int resa3=16;
    public static final int resa4=0;
    public static final int resa7=35;
    public static final int resb1=23;
    public static final int resb2=0;
    public static final int resb3=19;
    public static final int resb4=1;
    /**
     * resb6=0 starts the lower-case run of the 6 group. The run climbs by one to resl6=10, then by
     * two to resm6=12 and resn6=14, so 15 entries cover the whole run.
     */
    public static final int resb6=0;
    public static final int resb7=36;
    public static final int resc0=0;
    public static final int resc1=24;
    public static final int resc3=20;
    public static final int resc4=2;
    public static final int resc5=0;
    public static final int resc6=1;
    public static final int resc7=37;
    public static final int resd0=1;
    public static final int resd1=25;
    public static final int resd3=21;
    public static final int resd6=2;
    public static final int resd7=38;
    public static final int rese0=2;
    public static final int rese1=26;
    public static final int rese4=0;
    public static final int rese6=3;
    public static final int rese7=39;
    public static final int resf0=3;
    public static final int resf1=27;
    public static final int resf3=0;
    public static final int resf4=1;
    public static final int resf6=4;
    public static final int resf7=40;
    public static final int resg0=4;
    public static final int resg1=28;
    public static final int resg2=0;
    public static final int resg3=1;
    public static final int resg4=2;
    public static final int resg6=5;
    public static final int resg7=41;
    public static final int resh0=5;
    public static final int resh1=29;
    public static final int resh2=1;
    public static final int resh3=2;
    public static final int resh6=6;
    public static final int resh7=42;
    public static final int resi0=6;
    public static final int resi1=30;
    public static final int resi2=2;
    public static final int resi3=3;
    public static final int resi5=0;
    public static final int resi6=7;
    public static final int resi7=43;
    public static final int resj0=7;
    public static final int resj1=31;
    public static final int resj4=0;
    public static final int resj6=8;
    public static final int resj7=44;
    public static final int resk0=8;
    public static final int resk1=32;
    public static final int resk3=1;
    public static final int resk4=1;
    public static final int resk6=9;
    public static final int resk7=45;
    public static final int resl0=9;
    public static final int resl1=33;
    public static final int resl3=2;
    public static final int resl4=2;
    public static final int resl6=10;
    public static final int resl7=46;
    public static final int resm0=10;
    public static final int resm1=34;
    public static final int resm3=3;
    public static final int resm4=3;
    public static final int resm5=0;
    public static final int resm6=12;
    public static final int resm7=47;
    public static final int resn0=11;
    public static final int resn1=35;
    public static final int resn3=4;
    public static final int resn4=4;
    public static final int resn5=1;
    public static final int resn6=14;
    public static final int resn7=48;
    public static final int reso0=12;
    public static final int reso1=36;
    public static final int reso3=5;
    public static final int reso5=2;
    public static final int reso7=49;
    public static final int resp0=13;
    public static final int resp1=37;
    public static final int resp3=7;
    public static final int resp5=3;
    public static final int resp6=0;
    public static final int resp7=50;
    public static final int resq0=14;
    public static final int resq1=39;
    public static final int resq3=8;
    public static final int resq5=4;
    public static final int resq7=51;
    public static final int resr0=15;
    public static final int resr1=40;
    public static final int resr3=9;
    public static final int resr5=5;
    public static final int resr6=0;
    public static final int resr7=52;
    public static final int ress0=16;
    public static final int ress1=41;
    public static final int ress3=10;
    public static final int ress5=6;
    public static final int ress6=1;
    public static final int ress7=53;
    public static final int rest0=17;
    public static final int rest5=7;
    public static final int rest6=2;
    public static final int rest7=54;
    public static final int resu=0;
    public static final int resu0=18;
    public static final int resu3=0;
    public static final int resu5=8;
    public static final int resu6=3;
    public static final int resu7=55;
    public static final int resv=1;
    public static final int resv0=19;
    public static final int resv3=1;
    public static final int resv5=9;
    public static final int resv6=4;
    public static final int resv7=56;
    public static final int resw=2;
    public static final int resw0=20;
    public static final int resw1=0;
    public static final int resw3=2;
    public static final int resw6=5;
    public static final int resw7=57;
    public static final int resx=3;
    public static final int resx0=21;
    public static final int resx1=1;
    public static final int resx3=3;
    public static final int resx6=6;
    public static final int resx7=58;
    public static final int resy=4;
    public static final int resy0=23;
    public static final int resy3=4;
    public static final int resy4=0;
    public static final int resy5=2;
    public static final int resy6=7;
    public static final int resy7=59;
    public static final int resz=5;
    public static final int resz1=0;
    public static final int resz3=5;
    public static final int resz4=1;
    public static final int resz5=3;
    public static final int resz6=8;
    public static final int resz7=60;
    /**
     * styleableA has 29 entries in strictly ascending order, so its valid positions are 0 to 28.
     * Inserting an id while keeping that order shifts every later element up by one. Any constant
     * that names one of those later positions would then have to grow by one as well.
     */
    public static final int[] styleableA={
            2130968650, 2130968657, 2130968658, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899,
            2130968900, 2130968941, 2130968960, 2130968961, 2130968993, 2130969116, 2130969124, 2130969130,
            2130969131, 2130969135, 2130969154, 2130969176, 2130969301, 2130969432, 2130969507, 2130969514,
            2130969515, 2130969634, 2130969638, 2130969771, 2130969785
    };
    /**
     * A single entry, so 0 is the only valid position and any constant of 1 or more throws
     * ArrayIndexOutOfBoundsException. The value 16842931 is also the first element of styleableL1,
     * styleableW2 and styleableV4_.
     */
    public static final int[] styleableB={
            16842931
    };
    /**
     * One element. Its value, 16843071, also appears at position 0 of styleableB0_ and at position
     * 3 of styleableQ6, so the same id needs a different constant depending on the array.
     */
    public static final int[] styleableC={
            16843071
    };
    /**
     * styleableD has length 0, so reading at any index, 0 included, throws
     * ArrayIndexOutOfBoundsException. A for-each loop over it runs zero times, and a check of
     * length before reading avoids the exception.
     */
    public static final int[] styleableD={
    };
    /**
     * Six entries, and all of them also appear in styleableA, but at other positions. For example,
     * 2130969116 sits at index 3 here and at index 13 in styleableA, so a constant written for one
     * of these arrays cannot be reused for the other.
     */
    public static final int[] styleableE={
            2130968650, 2130968657, 2130968810, 2130969116, 2130969638, 2130969785
    };
    public static final int[] styleableF={
            2130969022, 2130969160
    };
    /**
     * Eight entries. The only smaller value, 16842994, comes first and the larger ids follow in
     * ascending order, the same layout seen in styleableK and styleableJ5.
     */
    public static final int[] styleableG={
            16842994, 2130968725, 2130968728, 2130969290, 2130969291, 2130969428, 2130969578, 2130969586
    };
    /**
     * styleableH holds the same six values in the same order as styleableS5, so both give the same
     * id at positions 0 to 5. They are still two separate array objects, and nothing keeps them
     * equal if one of them is edited.
     */
    public static final int[] styleableH={
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * Two entries. The second, 16843161, is also the only entry of styleableT5 and the first of
     * styleableJ, so the same id is at position 1 here but at position 0 in those two.
     */
    public static final int[] styleableI={
            16842960, 16843161
    };
    public static final int[] styleableJ={
            16843161, 16843849, 16843850, 16843851
    };
    /**
     * Nine entries, positions 0 to 8. The first three are the smaller ids and the remaining six
     * the larger ones, each run ascending.
     */
    public static final int[] styleableK={
            16842964, 16843919, 16844096, 2130968993, 2130969023, 2130969279, 2130969280, 2130969281,
            2130969624
    };
    public static final int[] styleableL={
            2130969615, 2130969616, 2130969620, 2130969621
    };
    public static final int[] styleableM={
            2130969275, 2130969276, 2130969277
    };
    /**
     * Like styleableD, styleableN is empty, so any indexed read fails. A length of 0 is the only
     * signal that there is nothing to read.
     */
    public static final int[] styleableN={
    };
    public static final int[] styleableO={
            16843033, 2130969604, 2130969768, 2130969769
    };
    public static final int[] styleableP={
            16843074, 2130969762, 2130969763, 2130969764
    };
    /**
     * Seven entries in ascending order. Its first value, 16842804, is also the first element of
     * styleableR, styleableD0, styleableJ5, styleableK5, styleableL7, styleableQ7 and styleableD4.
     */
    public static final int[] styleableQ={
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * 22 entries, positions 0 to 21. After 16842804 comes a run of consecutive ids, 2130968643 to
     * 2130968647, which fills positions 1 to 5.
     */
    public static final int[] styleableR={
            16842804, 2130968643, 2130968644, 2130968645, 2130968646, 2130968647, 2130968973, 2130968974,
            2130968975, 2130968976, 2130968978, 2130968979, 2130968980, 2130968981, 2130968997, 2130969058,
            2130969094, 2130969103, 2130969204, 2130969283, 2130969680, 2130969735
    };
    /**
     * styleableS has 127 entries, positions 0 to 126. It is one of the few arrays long enough for
     * the highest constants, such as resK7=73. Inserting an id near the front moves almost every
     * element, so every constant above the insertion point would have to grow by one.
     */
    public static final int[] styleableS={
            16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968609, 2130968610, 2130968615, 2130968620, 2130968621, 2130968622, 2130968623, 2130968641,
            2130968698, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968730, 2130968731,
            2130968757, 2130968768, 2130968823, 2130968824, 2130968825, 2130968827, 2130968828, 2130968829,
            2130968830, 2130968855, 2130968857, 2130968879, 2130968910, 2130968957, 2130968958, 2130968959,
            2130968963, 2130968968, 2130968986, 2130968987, 2130968990, 2130968991, 2130968992, 2130969130,
            2130969148, 2130969286, 2130969287, 2130969288, 2130969289, 2130969292, 2130969293, 2130969294,
            2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969459, 2130969460,
            2130969461, 2130969506, 2130969508, 2130969522, 2130969524, 2130969525, 2130969526, 2130969551,
            2130969552, 2130969553, 2130969554, 2130969596, 2130969597, 2130969645, 2130969703, 2130969705,
            2130969706, 2130969707, 2130969709, 2130969710, 2130969711, 2130969712, 2130969723, 2130969724,
            2130969788, 2130969789, 2130969791, 2130969792, 2130969828, 2130969842, 2130969843, 2130969844,
            2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850, 2130969851
    };
    /**
     * 27 entries, positions 0 to 26, ascending from 2130968639 to 2130969827.
     */
    public static final int[] styleableT={
            2130968639, 2130968651, 2130968661, 2130968662, 2130968663, 2130968664, 2130968665, 2130968667,
            2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675,
            2130968676, 2130968677, 2130969132, 2130969133, 2130969203, 2130969359, 2130969363, 2130969438,
            2130969440, 2130969826, 2130969827
    };
    /**
     * Nine entries. One smaller id, 16843065, sits at position 0 and eight larger ids follow at
     * positions 1 to 8.
     */
    public static final int[] styleableV={
            16843065, 2130969121, 2130969155, 2130969372, 2130969571, 2130969573, 2130969800, 2130969803,
            2130969808
    };
    /**
     * 17 entries. The ids 2130969451, 2130969453 and 2130969454 sit at positions 13 to 15 here.
     * The same three appear in the same order at positions 17 to 19 of styleableB0 and at 3 to 5
     * of styleableO2.
     */
    public static final int[] styleableW={
            2130968619, 2130968659, 2130968993, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045,
            2130969046, 2130969047, 2130969125, 2130969368, 2130969431, 2130969451, 2130969453, 2130969454,
            2130969536
    };
    public static final int[] styleableX={
            16843072, 2130968885, 2130969170, 2130969558, 2130969566
    };
    /**
     * 24 entries. The first five match the first five of styleableX5, so positions 0 to 4 give the
     * same ids in both arrays. At position 5 they part: 2130968685 here, 2130968912 there.
     */
    public static final int[] styleableB0={
            16843039, 16843040, 16843840, 2130968659, 2130968684, 2130968685, 2130968686, 2130968687,
            2130968688, 2130968690, 2130968691, 2130968692, 2130968693, 2130969110, 2130969306, 2130969307,
            2130969308, 2130969451, 2130969453, 2130969454, 2130969458, 2130969558, 2130969566, 2130969570
    };
    /**
     * One entry, so a read is valid only at position 0.
     */
    public static final int[] styleableZ0={
            2130968624
    };
    public static final int[] styleableA0={
            2130969521, 2130969569
    };
    /**
     * The name differs from styleableB0 only by the trailing underscore, so mixing the two up
     * still compiles and silently reads the other array. This one has 13 entries, against 24 in
     * styleableB0.
     */
    public static final int[] styleableB0_={
            16843071, 16843072, 2130968734, 2130968735, 2130968736, 2130968738, 2130968739, 2130968740,
            2130968901, 2130968902, 2130968904, 2130968905, 2130968907
    };
    public static final int[] styleableC0={
            16843016, 2130968754, 2130968755, 2130968756
    };
    /**
     * 42 entries, positions 0 to 41. Constants up to 41, such as ress1, fit, but any value of 42
     * or more, such as resA7=61, throws if read against this array.
     */
    public static final int[] styleableD0={
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968760, 2130968761,
            2130968765, 2130968766, 2130968769, 2130968770, 2130968771, 2130968773, 2130968774, 2130968775,
            2130968776, 2130968777, 2130968778, 2130968779, 2130968784, 2130968785, 2130968786, 2130968788,
            2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130969009,
            2130969122, 2130969136, 2130969140, 2130969538, 2130969558, 2130969566, 2130969575, 2130969725,
            2130969740
    };
    /**
     * Seven entries. 2130969555 and 2130969588 sit at positions 4 and 6 here, but at 2 and 3 in
     * styleableE3.
     */
    public static final int[] styleableT1={
            2130968759, 2130968780, 2130968781, 2130968782, 2130969555, 2130969587, 2130969588
    };
    public static final int[] styleableU1={
            2130969156, 2130969158, 2130969159
    };
    public static final int[] styleableV1={
            2130968799, 2130968802
    };
    /**
     * Three entries. The id at position 1, 2130969337, is the only entry of styleableB5.
     */
    public static final int[] styleableY1={
            2130968800, 2130969337, 2130969556
    };
    /**
     * 24 entries in ascending order, positions 0 to 23, starting with the consecutive 2130968814
     * to 2130968816.
     */
    public static final int[] styleableC1={
            2130968814, 2130968815, 2130968816, 2130968908, 2130969025, 2130969026, 2130969027, 2130969028,
            2130969029, 2130969030, 2130969031, 2130969032, 2130969040, 2130969105, 2130969362, 2130969545,
            2130969547, 2130969625, 2130969771, 2130969773, 2130969774, 2130969781, 2130969784, 2130969787
    };
    public static final int[] styleableD1={
            2130969213, 2130969214
    };
    public static final int[] styleableE1={
            16843173, 16843551, 16844359, 2130968625, 2130969199
    };
    public static final int[] styleableF1={
            16843015, 2130968722, 2130968732, 2130968733
    };
    /**
     * Over 120 entries, dominated by a long stretch of nearly consecutive ids from 2130969215
     * onward. styleableH1, styleableJ1 and styleableU2 carry much of the same stretch, but at
     * other offsets, so one position does not select the same id in all four.
     */
    public static final int[] styleableG1={
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968628, 2130968631,
            2130968679, 2130968680, 2130968681, 2130968753, 2130968890, 2130968891, 2130968972, 2130969074,
            2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082,
            2130969083, 2130969084, 2130969085, 2130969086, 2130969088, 2130969089, 2130969090, 2130969091,
            2130969092, 2130969112, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220,
            2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228,
            2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236,
            2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244,
            2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252,
            2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260,
            2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
            2130969270, 2130969273, 2130969278, 2130969422, 2130969423, 2130969467, 2130969499, 2130969504,
            2130969516, 2130969517, 2130969518, 2130969811, 2130969813, 2130969815, 2130969833
    };
    /**
     * Starts with 16842948, like styleableG1, but already differs at position 1: 16842965 here,
     * 16842960 there. Positions from styleableG1 therefore cannot be carried over.
     */
    public static final int[] styleableH1={
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968679, 2130968680, 2130968681,
            2130968753, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968887, 2130968890,
            2130968891, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080,
            2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969088, 2130969089,
            2130969090, 2130969091, 2130969092, 2130969112, 2130969207, 2130969215, 2130969216, 2130969217,
            2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225,
            2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233,
            2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241,
            2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249,
            2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
            2130969258, 2130969259, 2130969260, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
            2130969267, 2130969268, 2130969269, 2130969270, 2130969273, 2130969274, 2130969278
    };
    public static final int[] styleableI1={
            2130968893, 2130969503
    };
    /**
     * Agrees with styleableG1 at positions 0 to 12 and diverges at position 13, which holds
     * 16843189 here and 16843551 there. Every later id sits at a different offset in the two
     * arrays.
     */
    public static final int[] styleableJ1={
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968628, 2130968631, 2130968679, 2130968680, 2130968681, 2130968753, 2130968886, 2130968890,
            2130968891, 2130968956, 2130968972, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078,
            2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086,
            2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969112, 2130969215, 2130969216,
            2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224,
            2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232,
            2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241,
            2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249,
            2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969257, 2130969258,
            2130969259, 2130969260, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267,
            2130969268, 2130969269, 2130969270, 2130969273, 2130969278, 2130969422, 2130969423, 2130969467,
            2130969499, 2130969504, 2130969518, 2130969813, 2130969815
    };
    public static final int[] styleableK1={
            2130969198, 2130969623
    };
    /**
     * Seven entries. 16842931 at position 0 is followed by six larger ids in ascending order.
     */
    public static final int[] styleableL1={
            16842931, 2130969210, 2130969211, 2130969212, 2130969261, 2130969271, 2130969272
    };
    public static final int[] styleableM1={
            2130968638, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968942,
            2130968943, 2130968944, 2130969370
    };
    public static final int[] styleableN1={
            2130968636, 2130968637, 2130968678, 2130968822, 2130968977, 2130969109, 2130969595, 2130969746
    };
    /**
     * One entry, 2130968993. The same id appears in many longer arrays, for example styleableA,
     * styleableK, styleableW, styleableP1 and styleableZ1.
     */
    public static final int[] styleableO1={
            2130968993
    };
    public static final int[] styleableP1={
            2130968813, 2130968993, 2130969033, 2130969034, 2130969122, 2130969575, 2130969579
    };
    /**
     * Two entries. The first, 2130968682, is also the only entry of styleableA2.
     */
    public static final int[] styleableW1={
            2130968682, 2130968683
    };
    public static final int[] styleableZ1={
            16842766, 2130968659, 2130968660, 2130968697, 2130968993, 2130969009, 2130969048, 2130969049,
            2130969122, 2130969134, 2130969361, 2130969513, 2130969538, 2130969558, 2130969566, 2130969575,
            2130969822
    };
    public static final int[] styleableA2={
            2130968682
    };
    public static final int[] styleableC2={
            2130969187, 2130969284
    };
    public static final int[] styleableD2={
            2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101
    };
    /**
     * Ten entries: five smaller ids at positions 0 to 4, then five larger ones at 5 to 9.
     */
    public static final int[] styleableE2={
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969093, 2130969102, 2130969103, 2130969104,
            2130969820
    };
    public static final int[] styleableF2={
            16843017, 16843264, 2130969107
    };
    /**
     * Three entries. styleableK2 holds the same values without the middle one, so 16842961 is at
     * position 2 here but at position 1 there.
     */
    public static final int[] styleableJ2={
            16842755, 16842960, 16842961
    };
    public static final int[] styleableK2={
            16842755, 16842961
    };
    /**
     * Twelve entries, all in the smaller range, ascending, positions 0 to 11.
     */
    public static final int[] styleableL2={
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
    };
    public static final int[] styleableM2={
            16843173, 16844052
    };
    public static final int[] styleableN2={
            2130968627, 2130968694, 2130968716, 2130968909, 2130968930, 2130969149, 2130969150, 2130969151,
            2130969152, 2130969449, 2130969540, 2130969541, 2130969542, 2130969835
    };
    public static final int[] styleableO2={
            2130969306, 2130969307, 2130969308, 2130969451, 2130969453, 2130969454, 2130969456, 2130969458
    };
    /**
     * 19 entries. Ten smaller ids at positions 0 to 11 are followed by seven larger ones, ending
     * with 2130969815 at position 18.
     */
    public static final int[] styleableP2={
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968934, 2130969108, 2130969422, 2130969424, 2130969811, 2130969813,
            2130969815
    };
    /**
     * 21 entries. It agrees with styleableS2 at positions 0 to 15. From position 16 on it holds
     * 2130969837 to 2130969841, while styleableS2 holds 2130969836 to 2130969840, so the same
     * index 16 yields different ids.
     */
    public static final int[] styleableQ2={
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968934, 2130969108, 2130969422, 2130969424, 2130969813, 2130969815, 2130969837,
            2130969838, 2130969839, 2130969840, 2130969841
    };
    /**
     * Twelve entries, positions 0 to 11, all in the larger range and ascending.
     */
    public static final int[] styleableR2={
            2130968934, 2130968972, 2130969108, 2130969196, 2130969424, 2130969467, 2130969492, 2130969493,
            2130969494, 2130969495, 2130969589, 2130969813
    };
    public static final int[] styleableS2={
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968934, 2130969108, 2130969422, 2130969424, 2130969813, 2130969815, 2130969836,
            2130969837, 2130969838, 2130969839, 2130969840
    };
    public static final int[] styleableT2={
            2130969108, 2130969424, 2130969425, 2130969426, 2130969441, 2130969443, 2130969444, 2130969817,
            2130969818, 2130969819, 2130969830, 2130969831, 2130969832
    };
    /**
     * More than 80 entries. It opens with the same 16842948 as styleableG1 and styleableH1, then
     * skips some of their smaller ids, so shared ids sit at lower positions here than in those
     * arrays.
     */
    public static final int[] styleableU2={
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968679, 2130968680, 2130968681, 2130968753, 2130968890, 2130968891, 2130969112, 2130969215,
            2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223,
            2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231,
            2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239,
            2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247,
            2130969248, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256,
            2130969257, 2130969258, 2130969259, 2130969260, 2130969262, 2130969263, 2130969264, 2130969265,
            2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969273, 2130969278, 2130969360,
            2130969365, 2130969371, 2130969375
    };
    public static final int[] styleableV2={
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968961, 2130968966, 2130969366, 2130969574
    };
    public static final int[] styleableW2={
            16842931, 16842996, 16842997, 16843137
    };
    public static final int[] styleableX2={
            2130969153, 2130969157
    };
    /**
     * Two consecutive ids, at positions 0 and 1.
     */
    public static final int[] styleableY2={
            16843436, 16843437
    };
    /**
     * Five entries: four consecutive ids, 2130968652 to 2130968655, then 2130968659 at position 4.
     */
    public static final int[] styleableZ2={
            2130968652, 2130968653, 2130968654, 2130968655, 2130968659
    };
    /**
     * Six consecutive ids, 2130969309 to 2130969314, at positions 0 to 5. The name differs from
     * styleableA2 only by the trailing underscore.
     */
    public static final int[] styleableA2_={
            2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314
    };
    public static final int[] styleableB2={
            16843296, 16843916, 2130968985, 2130969582, 2130969583, 2130969584, 2130969585
    };
    /**
     * 22 entries. The name differs from styleableJ2 only by the trailing underscore, and the
     * contents are unrelated: that array holds three entries.
     */
    public static final int[] styleableJ2_={
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968659, 2130968660, 2130968918,
            2130968993, 2130969135, 2130969137, 2130969138, 2130969139, 2130969141, 2130969142, 2130969538,
            2130969558, 2130969566, 2130969626, 2130969627, 2130969786
    };
    public static final int[] styleableE3={
            16842766, 2130968758, 2130969555, 2130969588
    };
    public static final int[] styleableJ3={
            16843277, 2130968659, 2130968945, 2130968946, 2130968947, 2130968948, 2130969437, 2130969523,
            2130969852, 2130969853, 2130969854
    };
    public static final int[] styleableT3={
            16843191, 16843192, 16843193, 16843194, 2130969168, 2130969180, 2130969181, 2130969188,
            2130969189, 2130969194
    };
    /**
     * 13 entries. Its name differs from styleableE3, which holds four, only by the trailing
     * underscore.
     */
    public static final int[] styleableE3_={
            16843237, 2130968737, 2130968760, 2130968762, 2130968763, 2130968764, 2130968765, 2130969538,
            2130969558, 2130969566, 2130969617, 2130969626, 2130969627
    };
    /**
     * Eleven entries. It contains both values of styleableS3, at positions 5 and 10 here versus 0
     * and 1 there. Its first two entries, 16843015 and 2130968722, are also the first two of
     * styleableF1.
     */
    public static final int[] styleableF3={
            16843015, 2130968722, 2130968724, 2130968726, 2130968727, 2130968732, 2130968752, 2130968767,
            2130969010, 2130969017, 2130969824
    };
    public static final int[] styleableQ3={
            2130969618, 2130969619
    };
    public static final int[] styleableR3={
            2130968962, 2130968964, 2130968965, 2130968967, 2130969205
    };
    public static final int[] styleableS3={
            2130968732, 2130969824
    };
    /**
     * Two entries. The pair 2130969558, 2130969566 also appears side by side in many longer
     * arrays, for example at positions 3 and 4 of styleableX.
     */
    public static final int[] styleableV3={
            2130969558, 2130969566
    };
    public static final int[] styleableY3={
            2130969749, 2130969750, 2130969751, 2130969752, 2130969804, 2130969805, 2130969806
    };
    /**
     * Three entries. It differs from styleableD4 only at position 0 (16843958 here, 16842804
     * there), so positions 1 and 2 give the same ids in both.
     */
    public static final int[] styleableZ3={
            16843958, 16844159, 2130969283
    };
    public static final int[] styleableD4={
            16842804, 16844159, 2130969283
    };
    public static final int[] styleableH4={
            2130968659, 2130968801, 2130969197
    };
    public static final int[] styleableI4={
            2130969302, 2130969304, 2130969431, 2130969635, 2130969772
    };
    public static final int[] styleableO4={
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * 23 entries. Thirteen smaller ids come first, then ten larger ones starting at position 13
     * with 2130968591.
     */
    public static final int[] styleableP4={
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968626, 2130968894,
            2130969141, 2130969142, 2130969439, 2130969572, 2130969794
    };
    public static final int[] styleableQ4={
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969512, 2130969628
    };
    public static final int[] styleableR4={
            2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381
    };
    public static final int[] styleableS4={
            2130968628, 2130968631, 2130968972, 2130969421, 2130969423, 2130969467, 2130969516, 2130969517,
            2130969518, 2130969813
    };
    public static final int[] styleableT4={
            2130969442, 2130969445
    };
    public static final int[] styleableU4={
            2130968634, 2130968931, 2130969207, 2130969382, 2130969422, 2130969576
    };
    public static final int[] styleableV4={
            2130968949, 2130969208
    };
    public static final int[] styleableW4={
            2130969677, 2130969678, 2130969679
    };
    public static final int[] styleableX4={
            16843093, 16843097, 16843173, 2130969305, 2130969558
    };
    /**
     * 16 entries. Its name differs from styleableD4 only by the trailing underscore.
     */
    public static final int[] styleableD4_={
            2130968614, 2130968659, 2130968993, 2130969166, 2130969167, 2130969172, 2130969173, 2130969177,
            2130969178, 2130969179, 2130969191, 2130969192, 2130969193, 2130969194, 2130969202, 2130969367
    };
    public static final int[] styleableU4_={
            2130969115, 2130969175, 2130969369, 2130969451, 2130969456, 2130969458, 2130969558, 2130969566
    };
    /**
     * 36 entries, positions 0 to 35. Four smaller ids open the array, so the first larger id,
     * 2130968700, is at position 4.
     */
    public static final int[] styleableV4_={
            16842931, 16842964, 16842973, 16843039, 2130968700, 2130968964, 2130968965, 2130968983,
            2130968993, 2130969115, 2130969167, 2130969169, 2130969171, 2130969172, 2130969173, 2130969174,
            2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186,
            2130969190, 2130969192, 2130969194, 2130969195, 2130969367, 2130969558, 2130969566, 2130969629,
            2130969630, 2130969631, 2130969632, 2130969795
    };
    public static final int[] styleableW4_={
            2130968798, 2130969676
    };
    /**
     * 19 entries, all in the larger range, positions 0 to 18.
     */
    public static final int[] styleableX4_={
            2130968640, 2130968969, 2130968970, 2130968971, 2130969282, 2130969356, 2130969364, 2130969427,
            2130969435, 2130969447, 2130969539, 2130969599, 2130969600, 2130969601, 2130969602, 2130969603,
            2130969796, 2130969797, 2130969798
    };
    public static final int[] styleableY4={
            16843126, 16843465, 2130969448
    };
    public static final int[] styleableZ4={
            2130969614
    };
    public static final int[] styleableA5={
            16842972, 16843551, 2130969249, 2130969422, 2130969833
    };
    public static final int[] styleableB5={
            2130969337
    };
    public static final int[] styleableD5={
            2130969373, 2130969825
    };
    public static final int[] styleableE5={
            2130969450, 2130969457
    };
    public static final int[] styleableF5={
            16842948, 16842987, 16842993, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054,
            2130969209, 2130969537, 2130969594, 2130969605
    };
    public static final int[] styleableG5={
            2130969161
    };
    public static final int[] styleableH5={
            2130968689
    };
    public static final int[] styleableJ5={
            16842804, 16843087, 16843088, 2130968659, 2130968950, 2130968952, 2130968993, 2130969106,
            2130969123, 2130969431, 2130969626, 2130969627, 2130969770
    };
    /**
     * 29 entries. Seven smaller ids at positions 0 to 6 are followed by 22 larger ones.
     */
    public static final int[] styleableK5={
            16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968629, 2130968630,
            2130968642, 2130968649, 2130968659, 2130968803, 2130968884, 2130968951, 2130969111, 2130969115,
            2130969123, 2130969143, 2130969206, 2130969519, 2130969520, 2130969548, 2130969549, 2130969550,
            2130969633, 2130969642, 2130969823, 2130969834
    };
    public static final int[] styleableL5={
            2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968919, 2130968920, 2130968921,
            2130968922, 2130968923
    };
    /**
     * Eleven entries. 2130968901, 2130968902, 2130968904, 2130968905 and 2130968907 sit at
     * positions 0, 1, 3, 4 and 6 here, but at 8 to 12 in styleableB0_.
     */
    public static final int[] styleableW5={
            2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130969558,
            2130969566, 2130969626, 2130969627
    };
    public static final int[] styleableX5={
            16843039, 16843040, 16843840, 2130968659, 2130968684, 2130968912, 2130969558, 2130969566
    };
    /**
     * 25 entries. Five smaller ids are followed by twenty larger ones, positions 5 to 24.
     */
    public static final int[] styleableD5_={
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969113, 2130969114, 2130969200, 2130969201,
            2130969374, 2130969747, 2130969748, 2130969753, 2130969754, 2130969755, 2130969759, 2130969760,
            2130969761, 2130969765, 2130969766, 2130969767, 2130969800, 2130969801, 2130969802, 2130969807
    };
    public static final int[] styleableE5_={
            2130969591, 2130969592, 2130969593
    };
    public static final int[] styleableF5_={
            16843039, 2130968612, 2130968632, 2130968656, 2130968659, 2130968660, 2130968993, 2130969357,
            2130969558, 2130969566
    };
    public static final int[] styleableQ5={
            16842930, 16843126, 16843131, 16843362, 2130969507
    };
    public static final int[] styleableR5={
            16842960, 2130968892
    };
    public static final int[] styleableS5={
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int[] styleableT5={
            16843161
    };
    public static final int[] styleableU5={
            2130968953
    };
    public static final int[] styleableV5={
            16843044, 16843045, 16843074, 2130969577, 2130969598, 2130969643, 2130969644, 2130969646,
            2130969756, 2130969757, 2130969758, 2130969799, 2130969809, 2130969810
    };
    public static final int[] styleableW5_={
            2130969824
    };
    public static final int[] styleableY5={
            16842754, 16842994, 16843087
    };
    /**
     * 27 entries in ascending order from 2130969647 to 2130969675, positions 0 to 26.
     */
    public static final int[] styleableZ5={
            2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654,
            2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662,
            2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969670, 2130969671,
            2130969673, 2130969674, 2130969675
    };
    /**
     * 16 entries: twelve smaller ids at positions 0 to 11, then four larger ones.
     */
    public static final int[] styleableA6={
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969094, 2130969103, 2130969680, 2130969735
    };
    public static final int[] styleableO6={
            2130969730
    };
    /**
     * 82 entries, positions 0 to 81. It is long enough for every constant in the class, since the
     * largest, resK7, is 73.
     */
    public static final int[] styleableQ6={
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968705, 2130968706,
            2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714,
            2130968715, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968932,
            2130968933, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005,
            2130969006, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969018,
            2130969019, 2130969024, 2130969117, 2130969118, 2130969119, 2130969120, 2130969126, 2130969127,
            2130969128, 2130969129, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969500,
            2130969501, 2130969502, 2130969509, 2130969510, 2130969511, 2130969558, 2130969566, 2130969607,
            2130969608, 2130969609, 2130969610, 2130969611, 2130969612, 2130969613, 2130969639, 2130969640,
            2130969641
    };
    public static final int[] styleableL7={
            16842804, 2130969007, 2130969008
    };
    /**
     * 30 entries, positions 0 to 29. Two smaller ids are followed by 28 larger ones.
     */
    public static final int[] styleableP7={
            16842927, 16843072, 2130968723, 2130968811, 2130968812, 2130968895, 2130968896, 2130968897,
            2130968898, 2130968899, 2130968900, 2130969301, 2130969303, 2130969358, 2130969367, 2130969429,
            2130969430, 2130969507, 2130969634, 2130969636, 2130969637, 2130969771, 2130969775, 2130969776,
            2130969777, 2130969778, 2130969779, 2130969780, 2130969782, 2130969783
    };
    public static final int[] styleableQ7={
            16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968659
    };
    public static final int[] styleableR7={
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969811
    };
    /**
     * Eleven entries. 16842960 at position 0 is followed by ten larger ids in ascending order.
     */
    public static final int[] styleableS7={
            16842960, 2130968648, 2130968888, 2130968889, 2130968988, 2130969208, 2130969419, 2130969467,
            2130969606, 2130969812, 2130969814
    };
    public static final int[] styleableT7={
            2130968892, 2130969532, 2130969533, 2130969534, 2130969535
    };
    public static final int[] styleableU7={
            16842752, 16842970, 2130969452, 2130969455, 2130969745
    };
    public static final int[] styleableV7={
            16842964, 2130968659, 2130968660
    };
    /**
     * One entry. 16842948 is also the first element of styleableG1, styleableH1, styleableJ1,
     * styleableU2 and styleableF5.
     */
    public static final int[] styleableW7={
            16842948
    };
    /**
     * Three ascending smaller ids, at positions 0 to 2.
     */
    public static final int[] styleableX7={
            16842960, 16842994, 16842995
    };
}
