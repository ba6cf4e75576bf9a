/*
 * Turns a raw value into a standardized woe number using a SensorRecord model. lookupBinValues
 * finds the value's bin, by category label or by binary search over sorted numeric cut points, and
 * takes that bin's entry from the model's weights or extras list. calcMeanAndStdDev computes the
 * count-weighted mean and sample standard deviation of the same list. clampAndNormalize then
 * limits the entry to mean ± def·std and converts it to (value − mean)/std. All methods are static
 * and keep no state.
 */
package com.ixdario.fido.asmapi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * woe处理类
 */
public class WoeBinUtils {
    // The argument checks in binarySearchIndex are always skipped.
    private static final boolean ASSERTIONS_DISABLED = true;

    /**
     * Sanitizes the clamp-width multiplier: null, infinite or NaN give 4.0, so null → 4.0 while
     * 2.5 → 2.5.
     */
    public static double toDoubleOrDefault(Double value) {
        return (value == null || value.isInfinite() || value.isNaN()) ? 4.0 : value;
    }

    /**
     * Double and Integer values convert directly and strings are parsed; null or an unparseable
     * string gives NaN, which lookupBinValues treats as a missing value.
     */
    public static double parseToDouble(Object o) {
        if (o == null) {
            return Double.NaN;
        }
        if (o instanceof Double) {
            return (Double) o;
        }
        if (o instanceof Integer) {
            return ((Integer) o).doubleValue();
        }
        try {
            return Double.parseDouble((String) o);
        } catch (NumberFormatException nfe) {
            return Double.NaN;
        }
    }

    /**
     * isModeC selects label lookup on value.toString(); otherwise the value is searched among the
     * parsed numeric values. Null gives -1 either way.
     */
    public static int binIndexOf(SensorRecord category, Object value) {
        int index;
        if (category.isModeC()) {
            if (value == null) {
                return -1;
            }
            index = findCategoryIndex(category, value.toString());
        } else {
            index = findNumericIndex(category.getSamples().getParsedValues(), value);
        }
        return index;
    }

    /**
     * Blank input gives -1. With a name map, only an exact key counts, and a missing or negative
     * index gives -1. Without one, labels are scanned and the first that equals the value or lists
     * it among its "@^" parts wins, e.g. labels ["a@^b", "c"] and value "b" give 0.
     */
    public static int findCategoryIndex(SensorRecord category, String categoryValue) {
        if (categoryValue.trim().equals("")) {
            return -1;
        }
        Map<String, Integer> indexByName = category.getSamples().getIndexByName();
        ChartData sampleStats = category.getSamples();
        if (indexByName != null) {
            Integer tmpIndex = sampleStats.getIndexByName().get(categoryValue);
            if (tmpIndex == null || tmpIndex < 0) {
                tmpIndex = -1;
            }
            return tmpIndex;
        }

        List<String> labels = sampleStats.getLabels();
        final int labelSize = labels.size();
        for (int i = 0; i < labelSize; i++) {
            if (equalsOrContains(labels.get(i), categoryValue)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * values must be sorted ascending. An exact match returns its index; otherwise low ends at the
     * insertion point and the index below it is returned, floored at 0. With [1, 5, 9]: 5 → 1, 6 →
     * 1, 0 → 0, 10 → 2; an empty list gives 0.
     */
    public static int binarySearchIndex(List<Double> values, Double value) {
        if (!ASSERTIONS_DISABLED
                && (values == null || values.size() <= 0)) {
            throw new AssertionError();
        } else if (!ASSERTIONS_DISABLED && value == null) {
            throw new AssertionError();
        } else {
            int low = 0;
            int high = values.size() - 1;

            while (low <= high) {
                // The unsigned shift keeps the midpoint correct even if low + high overflows int.
                int mid = (low + high) >>> 1;
                Double midVal = values.get(mid);

                int cmp = midVal.compareTo(value);
                if (cmp < 0) {
                    low = mid + 1;
                } else if (cmp > 0) {
                    high = mid - 1;
                } else {
                    return mid; // value found
                }
            }
            return (low == 0) ? low : low - 1; // value not found.
        }
    }

    /**
     * Booleans become 1.0 or 0.0, Doubles are used as is, Integers are widened, and anything else
     * is parsed from toString, with -1 on failure, e.g. "3.5" → 3.5. A NaN Double compares above
     * every element, so it lands on the last index.
     */
    public static int findNumericIndex(List<Double> parsedValues, Object value) {
        double number;
        if (value == null) {
            return -1;
        }
        if ((value instanceof Boolean)) {
            Boolean boolValue = (Boolean) value;
            if (boolValue) {
                number = 1.0;
                value = number;
            } else if (!boolValue) {
                number = 0.0;
                value = number;
            }
        }
        if ((value instanceof Double)) {
            number = ((Double) value).doubleValue();
        } else {
            try {
                if ((value instanceof Integer)) {
                    number = ((Integer) value).doubleValue();
                } else {
                    number = Double.parseDouble(value.toString());
                }
            } catch (Exception e) {
                return -1;
            }
        }
        return binarySearchIndex(parsedValues, Double.valueOf(number));
    }

    public static List<Double> getWoeValues(SensorRecord model, Object sensorValue, Double def) {
        return computeWoeValues(model, sensorValue, def, false);
    }

    /**
     * Returns a one-element fixed-size list; def is sanitized first so it can serve as the clamp
     * width in standard deviations.
     */
    public static List<Double> computeWoeValues(SensorRecord model,
                                                Object sensorValue,
                                                Double def,
                                                boolean useMissingWoeType) {
        double defaultValue = toDoubleOrDefault(def);

        List<Double> woeValues = lookupBinValues(model, sensorValue, useMissingWoeType);
        double woe = woeValues.get(0); // Only one value expected!

        double values[] = calcMeanAndStdDev(model, useMissingWoeType);
        double mean = values[0];
        double std = values[1];
        return Arrays.asList(clampAndNormalize(woe, mean, std, defaultValue));
    }

    public static List<Double> lookupBinValues(SensorRecord model,
                                               Object sensorValue,
                                               boolean useMissingWoeType) {
        // The flag picks the extras list instead of the weights, here and in calcMeanAndStdDev
        // alike, so the looked-up entry and its statistics come from the same list.
        List<Double> modelWoes = (!useMissingWoeType
                ? model.getSamples().getWeights() : model.getSamples().getExtras());

        int index;

        if (model.isModeH()) {

            int catIndex = -1;

            if (sensorValue == null) {
                catIndex = -1;
            } else {
                catIndex = WoeBinUtils.findCategoryIndex(model, sensorValue.toString());
            }

            // Category indexes are offset past the numeric bins: with 3 parsed values, category 1
            // maps to list index 4. A NaN numeric value maps to index values.size() +
            // names.size().
            if (catIndex != -1) {
                index = catIndex + model.getSamples().getParsedValues().size();
            } else {
                double value = WoeBinUtils.parseToDouble(sensorValue);
                if (Double.isNaN(value)) {
                    index = model.getValues().size() + model.getNames().size();
                } else {
                    index = WoeBinUtils.binarySearchIndex(model.getValues(), value);
                }
            }
        } else {
            index = WoeBinUtils.binIndexOf(model, sensorValue);
        }

        // -1 falls back to the last entry, e.g. index 4 of a five-entry list.
        if (index == -1) {
            index = modelWoes.size() - 1;
            return Arrays.asList(modelWoes.get(index));
        }
        return Arrays.asList(modelWoes.get(index));

    }

    /**
     * Splits on the literal "@^", with the caret escaped for the regex; null or blank input gives
     * an empty list, and "x@^y" gives [x, y].
     */
    public static List<String> splitList(String content) {
        List<String> result = new ArrayList();
        if (content != null && !content.trim().equals("")) {
            for (String item : content.split("@\\^")) {
                result.add(item);
            }
        }
        return result;
    }

    public static boolean equalsOrContains(String content, String value) {
        return (content.equals(value)) || (splitList(content).contains(value));
    }

    /**
     * Each bin is weighted by codes plus counts at the same index, so both lists must be at least
     * as long as the woe list. Example: woe [1, 3] with bin weights 1 and 1 gives total 2, sum 4,
     * sumSq 10, mean 2, variance (10 − 16/2)/(2 − 1) = 2 and std ≈ 1.414.
     */
    public static double[] calcMeanAndStdDev(SensorRecord model, boolean useMissingWoeType) {
        double mean = 0;
        double std = 0;
        ChartData sampleStats = model.getSamples();
        List<Double> woe = null;
        if (useMissingWoeType) {
            woe = sampleStats.getExtras();
        } else {
            woe = sampleStats.getWeights();
        }
        if (woe == null || woe.size() < 2) {
            throw new IllegalArgumentException("Woe list is null or too short(size < 2)");
        }
        List<Integer> codeCounts = model.getSamples().getCodes();
        List<Integer> binCounts = model.getSamples().getCounts();

        int size = woe.size();
        long total = 0;
        double sum = 0;
        double sumSq = 0;

        for (int i = 0; i < size; ++i) {
            int binCount = codeCounts.get(i) + binCounts.get(i);
            total += binCount;
            double sample = woe.get(i);
            sum += sample * binCount;
            sumSq += sample * sample * binCount;
        }

        double avg = sum / total;
        double var = (sumSq - sum * sum / total) / (total - 1);
        // A negative variance, e.g. from floating-point cancellation, is made positive before the
        // square root.
        if (!(var > 0)) {
            var = Math.abs(var);
        }
        std = Math.sqrt(var);
        mean = avg;
        return new double[]{mean, std};
    }

    /**
     * Bounds value to [mean − std·def, mean + std·def], then standardizes it, so the result lies
     * within ±def. Example: with mean 2, std 1.414 and def 4, a value of 10 clamps to 7.657 and
     * returns 4.0. A std at or below 1e-5 returns 0.0 instead of dividing.
     */
    public static Double[] clampAndNormalize(double value, double mean, double std, double def) {
        double range = std * def;
        double max = mean + range;
        if (value > max) {
            value = max;
        }

        double min = mean - range;
        if (value < min) {
            value = min;
        }

        if (std > 0.00001) {
            return new Double[]{((value - mean) / std)};
        }

        return new Double[]{0.};
    }
}
