/*
 * Models a list item carrying a code, a base value and display fields; it is built fluently
 * through TaskItemBuilder and ordered by priority. The builder writes straight into one TaskItem,
 * and build returns that same instance, so builder calls made after build still change the
 * returned item.
 */
package com.ixdario.fido.asmapi;

public class TaskItem extends ValueHolder implements Comparable<TaskItem> {
    public String name;
    public int state;
    public int position;
    public String label;
    public String description;
    public String iconUrl;
    public String packageName;
    public int kind;
    /**
     * Only field used by compareTo; no builder method sets it, so items made purely through the
     * builder all have priority 0 and compare equal.
     */
    public int priority;
    /**
     * Null unless payload is called on the builder.
     */
    public ItemClickAction payload = null;
    public int code;

    /**
     * value goes to ValueHolder; the remaining fields keep Java defaults until set.
     */
    public TaskItem(int code, String value) {
        super(value);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getLabel() {
        return label;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getState() {
        return state;
    }

    public int getKind() {
        return kind;
    }

    public ItemClickAction getPayload() {
        return payload;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    @Override
    public int compareTo(TaskItem other) {
        // Integer.compare orders ascending by priority without the overflow a subtraction would
        // hit; for example, priority Integer.MIN_VALUE against 1 still yields a negative result.
        return Integer.compare(priority, other.priority);
    }

    // 构造器
    public static class TaskItemBuilder {
        public final TaskItem item;

        /**
         * Creates the single item that every setter mutates.
         */
        public TaskItemBuilder(int code, String value) {
            item = new TaskItem(code, value);
        }

        public TaskItemBuilder state(int state) {
            item.state = state;
            return this;
        }

        public TaskItemBuilder label(String label) {
            item.label = label;
            return this;
        }

        public TaskItemBuilder description(String description) {
            item.description = description;
            return this;
        }

        public TaskItemBuilder iconUrl(String iconUrl) {
            item.iconUrl = iconUrl;
            return this;
        }

        public TaskItemBuilder packageName(String packageName) {
            item.packageName = packageName;
            return this;
        }

        public TaskItemBuilder payload(ItemClickAction payload) {
            item.payload = payload;
            return this;
        }

        public TaskItemBuilder position(int position) {
            item.position = position;
            return this;
        }

        public TaskItemBuilder kind(int kind) {
            item.kind = kind;
            return this;
        }

        public TaskItemBuilder name(String name) {
            item.name = name;
            return this;
        }

        public TaskItem build() {
            return item;
        }
    }
}
