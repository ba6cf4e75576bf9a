/*
 * Collects serialization filters into eight lazily created lists and applies them, together with
 * the matching lists of a JsonSerializer, while properties are written. addFilter sorts one object
 * into every list whose interface it implements, so a single object can act at several stages.
 * Each apply method runs the serializer's filters first and this chain's own second. Pre and
 * property filters stop at the first false and name filters pass the key along. Value handling
 * formats the value, optionally parses it, then passes it through value filters and after filters
 * in that order.
 */
package com.ixdario.fido.asmapi;

import com.alibaba.fastjson.serializer.SerializerFeature;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SerializeFilterChain {
    public List<ThreadScopedWriter> sequenceFilters = null;
    public List<SeparatedValueVisitor> beforeFilters = null;
    public List<ConditionEvaluator> preFilters = null;
    public List<ValueFilter> valueFilters = null;
    public List<ValueResolver> nameFilters = null;
    public List<ValueValidator> propertyFilters = null;
    public List<FeatureChecker> typeFilters = null;
    public List<AfterFilter> afterFilters = null;
    /**
     * Starts true and becomes false as soon as any list getter creates its list, even if nothing
     * is added afterwards; nothing here sets it back to true.
     */
    public boolean empty = true;

    public void addFilter(BaseValueSource baseValueSource) {
        // A null filter is ignored, and an object implementing none of the eight interfaces is
        // also dropped without notice.
        if (baseValueSource == null) {
            return;
        }

        // These checks are independent ifs, not else-ifs, so an object implementing both
        // ValueFilter and AfterFilter is added to both lists.
        if (baseValueSource instanceof ValueValidator) {
            this.getPropertyFilters().add((ValueValidator) baseValueSource);
        }

        if (baseValueSource instanceof ValueResolver) {
            this.getNameFilters().add((ValueResolver) baseValueSource);
        }

        if (baseValueSource instanceof ValueFilter) {
            this.getValueFilters().add((ValueFilter) baseValueSource);
        }

        if (baseValueSource instanceof AfterFilter) {
            this.getAfterFilters().add((AfterFilter) baseValueSource);
        }

        if (baseValueSource instanceof ConditionEvaluator) {
            this.getPreFilters().add((ConditionEvaluator) baseValueSource);
        }

        if (baseValueSource instanceof ThreadScopedWriter) {
            this.getSequenceFilters().add((ThreadScopedWriter) baseValueSource);
        }

        if (baseValueSource instanceof SeparatedValueVisitor) {
            this.getBeforeFilters().add((SeparatedValueVisitor) baseValueSource);
        }

        if (baseValueSource instanceof FeatureChecker) {
            this.getTypeFilters().add((FeatureChecker) baseValueSource);
        }
    }

    /**
     * Returns false as soon as any ConditionEvaluator rejects the property, so later filters are
     * not consulted; with no lists on either side the property passes.
     */
    public boolean applyPreFilters(JsonSerializer serializer, Object object, String key, Object propertyValue) {
        if (serializer.preFilters != null) {
            Iterator<ConditionEvaluator> it = serializer.preFilters.iterator();
            while (it.hasNext()) {
                if (!it.next().evaluate(object, key, propertyValue)) {
                    return false;
                }
            }
        }

        if (this.preFilters != null) {
            Iterator<ConditionEvaluator> it = this.preFilters.iterator();
            while (it.hasNext()) {
                if (!it.next().evaluate(object, key, propertyValue)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Follows the same short-circuit rule as applyPreFilters, but each ValueValidator also
     * receives the serializer itself.
     */
    public boolean applyPropertyFilters(JsonSerializer serializer, Object object, String key) {
        if (serializer.propertyFilters != null) {
            Iterator<ValueValidator> it = serializer.propertyFilters.iterator();
            while (it.hasNext()) {
                if (!it.next().validate(serializer, object, key)) {
                    return false;
                }
            }
        }

        if (this.propertyFilters != null) {
            Iterator<ValueValidator> it = this.propertyFilters.iterator();
            while (it.hasNext()) {
                if (!it.next().validate(serializer, object, key)) {
                    return false;
                }
            }
        }

        return true;
    }

    public List<SeparatedValueVisitor> getBeforeFilters() {
        // Creating the list on first access is what flips empty to false; the same pattern repeats
        // in every getter below.
        if (this.beforeFilters == null) {
            this.beforeFilters = new ArrayList<SeparatedValueVisitor>();
            this.empty = false;
        }

        return this.beforeFilters;
    }

    public List<ThreadScopedWriter> getSequenceFilters() {
        if (this.sequenceFilters == null) {
            this.sequenceFilters = new ArrayList<ThreadScopedWriter>();
            this.empty = false;
        }

        return this.sequenceFilters;
    }

    public List<AfterFilter> getAfterFilters() {
        if (this.afterFilters == null) {
            this.afterFilters = new ArrayList<AfterFilter>();
            this.empty = false;
        }

        return this.afterFilters;
    }

    public List<FeatureChecker> getTypeFilters() {
        if (this.typeFilters == null) {
            this.typeFilters = new ArrayList<FeatureChecker>();
            this.empty = false;
        }

        return this.typeFilters;
    }

    public List<ValueResolver> getNameFilters() {
        if (this.nameFilters == null) {
            this.nameFilters = new ArrayList<ValueResolver>();
            this.empty = false;
        }

        return this.nameFilters;
    }

    public List<ConditionEvaluator> getPreFilters() {
        if (this.preFilters == null) {
            this.preFilters = new ArrayList<ConditionEvaluator>();
            this.empty = false;
        }

        return this.preFilters;
    }

    public List<ValueValidator> getPropertyFilters() {
        if (this.propertyFilters == null) {
            this.propertyFilters = new ArrayList<ValueValidator>();
            this.empty = false;
        }

        return this.propertyFilters;
    }

    public List<ValueFilter> getValueFilters() {
        if (this.valueFilters == null) {
            this.valueFilters = new ArrayList<ValueFilter>();
            this.empty = false;
        }

        return this.valueFilters;
    }

    /**
     * Each ValueResolver receives the key produced by the previous one, serializer resolvers
     * first; resolvers that prefix "a_" and then uppercase would turn "id" into "A_ID".
     */
    public String applyNameFilters(JsonSerializer serializer, Object object, String key, Object value) {
        String newKey = key;

        if (serializer.nameFilters != null) {
            for (ValueResolver nameFilter : serializer.nameFilters) {
                newKey = nameFilter.resolve(object, newKey, value);
            }
        }

        if (this.nameFilters != null) {
            for (ValueResolver nameFilter : this.nameFilters) {
                newKey = nameFilter.resolve(object, newKey, value);
            }
        }

        return newKey;
    }

    public Object applyValueFilters(JsonSerializer serializer, ParamDescriptor property, Object object, String propertyName,
                                    Object propertyValue, int serializerFeatures) {
        Object value = propertyValue;

        // A null value skips both the string formatting and the parsing below, but it still goes
        // through every value filter and after filter.
        if (propertyValue != null) {
            boolean format = false;
            // Formatting applies when WriteNonStringValueAsString is enabled in either the
            // writer's features or serializerFeatures, or when that feature's mask bit is set in
            // property.getIndex().
            if (SerializerFeature.isEnabled(serializer.writer.features, serializerFeatures,
                    SerializerFeature.WriteNonStringValueAsString) //
                    || (property != null && (property.getIndex()
                    & SerializerFeature.WriteNonStringValueAsString.mask) != 0)) {
                // Only Number and Boolean values are converted; strings and other objects keep
                // their type, and format stays false.
                format = value instanceof Number || value instanceof Boolean;
                if (format) {

                    String dateFormat = null;
                    // A Number uses property.getName() as a DecimalFormat pattern when present, so
                    // pattern "0.00" turns 3.14159 into "3.14". A Boolean true becomes "true"
                    // through toString.
                    if (value instanceof Number && property != null) {
                        dateFormat = property.getName();
                    }
                    if (dateFormat != null) {
                        DecimalFormat decimalFormat = new DecimalFormat(dateFormat);
                        value = decimalFormat.format(value);
                    } else {
                        value = value.toString();
                    }
                }

            }

            // a value already written as a string is not parsed again
            if (!format && property != null && property.isEnabled()) {
                // The value must be a String here because it is cast before JSON.parse; any other
                // type throws ClassCastException.
                value = com.alibaba.fastjson.JSON.parse((String) value);
            }
        }

        // Value filters run serializer-first, then the chain's own, each one seeing the previous
        // result.
        if (serializer.valueFilters != null) {
            for (ValueFilter valueFilter : serializer.valueFilters) {
                value = valueFilter.filter(object, propertyName, value);
            }
        }

        if (this.valueFilters != null) {
            for (ValueFilter valueFilter : this.valueFilters) {
                value = valueFilter.filter(object, propertyName, value);
            }
        }

        // After filters run last, in the same serializer-then-chain order, and they also receive
        // the property descriptor, which may be null.
        if (serializer.afterFilters != null) {
            for (AfterFilter afterFilter : serializer.afterFilters) {
                value = afterFilter.process(property, object, propertyName, value);
            }
        }

        if (this.afterFilters != null) {
            for (AfterFilter afterFilter : this.afterFilters) {
                value = afterFilter.process(property, object, propertyName, value);
            }
        }

        return value;
    }
}
