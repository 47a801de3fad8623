/*
 * Pairs a column name with a value through the chain NAME(name).VALUE(value); the Builder writes
 * straight into its enclosing instance, which VALUE returns.
 */
package com.eltetor.database.base;

public final class NameValueColumn {

    public static Builder NAME(String name) {
        return new NameValueColumn().new Builder(name);
    }

    public String getName() {
        return this.name;
    }

    public Object getValue() {
        return this.value;
    }

    private NameValueColumn() {
    }

    private String name;
    private Object value;

    public class Builder {
        /**
         * Calling VALUE again on the same Builder overwrites the value of the same instance.
         */
        public NameValueColumn VALUE(Object value) {
            NameValueColumn.this.value = value;
            return NameValueColumn.this;
        }

        private Builder(String name) {
            NameValueColumn.this.name = name;
        }
    }
}
