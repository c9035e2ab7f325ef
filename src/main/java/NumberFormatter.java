import java.text.NumberFormat;

public class NumberFormatter {

    /**
     * decimal is the minimum and real the maximum number of integer digits. E.g. (3, 5, 7.0) gives
     * 007, and (1, 2, 1234) gives 34.
     */
    public static String formatNumber(int decimal, int real, double number) {
        NumberFormat f = NumberFormat.getInstance();
        f.setMinimumIntegerDigits(decimal);
        f.setMaximumIntegerDigits(real);
        f.setGroupingUsed(false);
        return f.format(number);
    }
}
