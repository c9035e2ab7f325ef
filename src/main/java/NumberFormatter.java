import java.text.NumberFormat;

public class NumberFormatter {

    /**
     * Pads to minIntegerDigits and cuts to maxIntegerDigits. E.g. (3, 5, 7.0) gives 007, and
     * (1, 2, 1234) gives 34.
     */
    public static String formatNumber(int minIntegerDigits, int maxIntegerDigits, double number) {
        NumberFormat f = NumberFormat.getInstance();
        f.setMinimumIntegerDigits(minIntegerDigits);
        f.setMaximumIntegerDigits(maxIntegerDigits);
        f.setGroupingUsed(false);
        return f.format(number);
    }
}
