// Stands in for compose-ui-unit 1.7 TextUnitKt under the name app.adblock.util.x_2: j = Int.sp (the packed TextUnit).
package app.adblock.util;

public final class x_2 {
   private x_2() {}
   public static long j(int value) { return androidx.compose.ui.unit.TextUnitKt.getSp(value); }
}
