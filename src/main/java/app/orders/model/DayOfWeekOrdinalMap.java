/*
 * Holds two lookup tables with the same contents, each mapping a DayOfWeek ordinal to a case
 * number from 1 for Monday to 7 for Sunday. Both are filled once in the static initializer.
 */
package app.orders.model;

import java.time.DayOfWeek;

// Ordinal lookup tables for switches over DayOfWeek
public final class DayOfWeekOrdinalMap {
    /**
     * Sized by DayOfWeek.values().length so every ordinal has a slot; for example, SUNDAY has
     * ordinal 6 and maps to 7.
     */
    public static final int[] $SwitchMap$j$$time$DayOfWeek = new int[DayOfWeek.values().length];
    public static final int[] $SwitchMap$j$$time$DayOfWeek$;

    static {
        $SwitchMap$j$$time$DayOfWeek[DayOfWeek.MONDAY.ordinal()] = 1;
        $SwitchMap$j$$time$DayOfWeek[DayOfWeek.TUESDAY.ordinal()] = 2;
        $SwitchMap$j$$time$DayOfWeek[DayOfWeek.WEDNESDAY.ordinal()] = 3;
        $SwitchMap$j$$time$DayOfWeek[DayOfWeek.THURSDAY.ordinal()] = 4;
        $SwitchMap$j$$time$DayOfWeek[DayOfWeek.FRIDAY.ordinal()] = 5;
        $SwitchMap$j$$time$DayOfWeek[DayOfWeek.SATURDAY.ordinal()] = 6;
        $SwitchMap$j$$time$DayOfWeek[DayOfWeek.SUNDAY.ordinal()] = 7;
        // The second final table is allocated here in the static block rather than at its
        // declaration, and it receives the same seven values as the first.
        $SwitchMap$j$$time$DayOfWeek$ = new int[DayOfWeek.values().length];
        $SwitchMap$j$$time$DayOfWeek$[DayOfWeek.MONDAY.ordinal()] = 1;
        $SwitchMap$j$$time$DayOfWeek$[DayOfWeek.TUESDAY.ordinal()] = 2;
        $SwitchMap$j$$time$DayOfWeek$[DayOfWeek.WEDNESDAY.ordinal()] = 3;
        $SwitchMap$j$$time$DayOfWeek$[DayOfWeek.THURSDAY.ordinal()] = 4;
        $SwitchMap$j$$time$DayOfWeek$[DayOfWeek.FRIDAY.ordinal()] = 5;
        $SwitchMap$j$$time$DayOfWeek$[DayOfWeek.SATURDAY.ordinal()] = 6;
        $SwitchMap$j$$time$DayOfWeek$[DayOfWeek.SUNDAY.ordinal()] = 7;
    }
}
