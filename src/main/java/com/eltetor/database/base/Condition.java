/*
 * Builds SQL WHERE fragments as plain strings. COL(name) returns a Builder tied to a fresh
 * Condition, and a comparison method fills in that Condition's text and returns it. AND and OR
 * then grow the text in place, wrapping each pair in parentheses, while VAL wraps a raw fragment
 * as given.
 */
package com.eltetor.database.base;

public class Condition {

    public static Builder COL(String col) {
        return new Condition().new Builder(col);
    }

    public static Condition VAL(String value) {
        Condition condition = new Condition();
        condition.condition = value;
        return condition;
    }

    /**
     * Mutates and returns this Condition, so a.AND(b).OR(c) yields ((a AND b) OR c); the argument
     * is used only through its text.
     */
    public Condition AND(Condition condition) {
        this.condition = String.format("(%s AND %s)", this.condition, condition.getConditionString());
        return this;
    }

    public Condition OR(Condition condition) {
        this.condition = String.format("(%s OR %s)", this.condition, condition.getConditionString());
        return this;
    }

    public String getConditionString() {
        return this.condition;
    }

    private Condition() {
    }

    private String condition;

    /**
     * Turns a value into SQL literal text. Null, numbers and booleans go in bare (null, 5, true),
     * and anything else is quoted with inner single quotes doubled, so O'Brien becomes 'O''Brien'.
     */
    private static String literal(Object value) {
        if (value == null || value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        return "'" + String.valueOf(value).replace("'", "''") + "'";
    }

    public class Builder {
        public Condition EQ(Object value) {
            condition = String.format("%s=%s", this.tag, literal(value));
            return Condition.this;
        }

        public Condition GT(Object value) {
            condition = String.format("%s>%s", this.tag, literal(value));
            return Condition.this;
        }

        /**
         * Each argument is rendered by literal and the results are joined with commas, so IN(1,
         * "a") gives col IN(1,'a'); passing no arguments gives col IN().
         */
        public Condition IN(Object... args) {
            StringBuilder values = new StringBuilder();
            for (Object one : args) {
                if (values.length() > 0) {
                    values.append(",");
                }
                values.append(literal(one));
            }
            condition = String.format("%s IN(%s)", this.tag, values);
            return Condition.this;
        }

        /**
         * Unlike the other operators, this one always quotes, so the number 5 gives col LIKE '5'
         * and null gives col LIKE 'null'.
         */
        public Condition LIKE(Object value) {
            // quotes are doubled so the value stays inside the SQL string literal
            condition = String.format("%s LIKE '%s'", this.tag, String.valueOf(value).replace("'", "''"));
            return Condition.this;
        }

        public Condition LT(Object value) {
            condition = String.format("%s<%s", this.tag, literal(value));
            return Condition.this;
        }

        public Condition NEQ(Object value) {
            condition = String.format("%s<>%s", this.tag, literal(value));
            return Condition.this;
        }

        /**
         * NGT means not greater than (<=), and NLT below means not less than (>=).
         */
        public Condition NGT(Object value) {
            condition = String.format("%s<=%s", this.tag, literal(value));
            return Condition.this;
        }

        public Condition NLT(Object value) {
            condition = String.format("%s>=%s", this.tag, literal(value));
            return Condition.this;
        }

        /**
         * The column name is placed into the SQL text exactly as given, without quoting.
         */
        private Builder(String col) {
            this.tag = col;
        }

        String tag;
    }
}
