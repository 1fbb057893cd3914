package in.cyvozo.android.util;

import java.util.Calendar;

/** Card checks of the card form: type from the number, its length, Luhn, expiry and CVV. */
public class PaymentUtils {

    /** "visa", "mastercard", "amex", "rupay", "maestro", or "" when the number matches none. */
    public String getType(String number) {
        String n = number.replaceAll("\\D", "");
        if (n.startsWith("4")) return "visa";
        if (n.matches("^3[47].*")) return "amex";
        if (n.matches("^(5[1-5]|2[2-7]).*")) return "mastercard";
        if (n.matches("^(60|65|81|82|508).*")) return "rupay";
        if (n.matches("^(50|5[6-9]|6[0-9]).*")) return "maestro";
        return "";
    }

    public int getMaxLength(String type) {
        switch (type) {
            case "amex":
                return 15;
            case "maestro":
                return 19;
            default:
                return 16;
        }
    }

    /** Luhn check over 12 to 19 digits. */
    public boolean validateNumber(String number) {
        String n = number.replaceAll("\\s", "");
        if (!n.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** Year as two digits (or four), month 1-12; not before the current month. Null is invalid. */
    public boolean validateExpiryDate(Integer year, Integer month) {
        if (year == null || month == null || month < 1 || month > 12) return false;
        int fullYear = year < 100 ? 2000 + year : year;
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        return fullYear > thisYear || (fullYear == thisYear && month >= now.get(Calendar.MONTH) + 1);
    }

    public boolean validateCVC(String cvc) {
        return cvc != null && cvc.matches("\\d{3,4}");
    }
}
