/*
 * Maps the database-annotated fields of a row subclass to stored column values and back, using
 * reflection. getColumns finds the columns from annotated fields and marks the primary-key ones.
 * The other methods walk that list and read or write the public field with the same name.
 * getColumnValues converts values to storage form: dates become seconds, booleans become 1/0, and
 * other objects are serialized. getColumnValuesAsString renders those values as text,
 * primaryKeyCondition builds a key match, and setFromCursor reverses the conversion from a cursor
 * row. Failures are handled per column, so one bad column does not stop the rest.
 */
package com.eltetor.database.base;

import android.database.Cursor;

import com.eltetor.core.BaseModel;
import com.eltetor.database.interfaces.DBField;
import com.eltetor.database.interfaces.ITableRow;
import com.eltetor.database.interfaces.PrimaryKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public abstract class BaseTableRow extends BaseModel implements ITableRow {

    /**
     * Renders each byte as two lowercase hex digits. Masking with 255 turns the signed byte into
     * 0..255, so -1 becomes "ff" instead of a negative value. Values below 16 get a leading 0, so
     * 10 becomes "0a". An empty array yields an empty string.
     */
    private String bytesToHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        int length = bytes.length;

        for (int i = 0; i < length; ++i) {
            String hex = Integer.toHexString(bytes[i] & 255);
            if (hex.length() < 2) {
                buffer.append(0);
            }

            buffer.append(hex);
        }

        return buffer.toString();
    }

    /**
     * Returns one storage value per column from getColumns, in the same order. Each value is read
     * from the public field of that name through getField. A field that is not public, or any
     * reflection failure, yields null in that slot instead of throwing. Dates are truncated by
     * integer division, so 1999 ms becomes 1.
     */
    public Object[] getColumnValues() {
        Column[] cols = this.getColumns();
        Object[] ret = new Object[cols.length];
        int idx = 0;
        int count = cols.length;

        for (int i = 0; i < count; ++i) {
            Column col = cols[i];

            try {
                Object value = this.getClass().getField(col.getColumnName()).get(this);
                if (value == null) {
                    ret[idx++] = null;
                } else if (value instanceof Date) {
                    // dates are stored as seconds
                    ret[idx++] = ((Date)value).getTime() / 1000;
                } else if (value instanceof Boolean) {
                    // Booleans are stored as the integers 1 and 0; setFromCursor reads "1" back as
                    // true.
                    ret[idx++] = ((Boolean)value)?1:0;
                } else if (!(value instanceof String) && !(value instanceof Integer) && !(value instanceof Long) && !(value instanceof Float) && !(value instanceof Double)) {
                    if (value instanceof byte[]) {
                        ret[idx++] = value;
                    } else {
                        // other types are stored as serialized blobs
                        ObjectOutputStream os = null;
                        ByteArrayOutputStream bo = null;

                        // Serialization requires the value to be Serializable. On failure the
                        // error is logged and null is stored, so later values keep their column
                        // positions.
                        try {
                            bo = new ByteArrayOutputStream();
                            os = new ObjectOutputStream(bo);
                            os.writeObject(value);
                            ret[idx++] = bo.toByteArray();
                        } catch (Exception ex) {
                            this.logErr(ex);
                            ret[idx++] = null;
                        } finally {
                            // Closing the streams only releases them; the bytes were already
                            // copied out by toByteArray.
                            try {
                                if (os != null) {
                                    os.close();
                                }

                                if (bo != null) {
                                    bo.close();
                                }
                            } catch (Exception ignored) {
                                ;
                            }

                        }
                    }
                } else {
                    ret[idx++] = value;
                }
            } catch (Exception ex) {
                ret[idx++] = null;
            }
        }

        return ret;
    }

    /**
     * Converts each getColumnValues entry to text. Null becomes the word null. Byte arrays become
     * an X'..' hex literal, so bytes 10 and -1 give X'0aff'. Everything else, strings included,
     * goes through String.valueOf without quoting.
     */
    public String[] getColumnValuesAsString() {
        Object[] resultSingle = this.getColumnValues();
        String[] result = new String[resultSingle.length];

        for (int i = 0; i < result.length; ++i) {
            Object one = resultSingle[i];
            if (one == null) {
                result[i] = "null";
            } else if (one instanceof byte[]) {
                result[i] = String.format("X\'%s\'", new Object[]{this.bytesToHex(((byte[])one))});
            } else {
                result[i] = String.valueOf(one);
            }
        }

        return result;
    }

    /**
     * Builds column descriptors only from fields declared directly on the runtime class, so
     * annotated fields inherited from a superclass are left out. Only fields carrying DBField
     * count, and PrimaryKey marks the key columns. The order is whatever getDeclaredFields
     * returns, and the other methods here iterate this same list.
     */
    public Column[] getColumns() {
        Field[] fields = this.getClass().getDeclaredFields();
        ArrayList cols = new ArrayList();
        int count = fields.length;

        for (int i = 0; i < count; ++i) {
            Field field = fields[i];
            if (field.isAnnotationPresent(DBField.class)) {
                String name = field.getName();
                Class type = field.getType();
                Column col = new Column();
                col.setColumnName(name);
                col.setColumnType(type);
                col.setPrimaryKey(field.isAnnotationPresent(PrimaryKey.class));

                // field.get is called without setAccessible, so an inaccessible field throws here.
                // The trace is printed and the column is still added, with its value unset.
                try {
                    col.setValue(field.get(this));
                } catch (IllegalAccessException ex) {
                    ex.printStackTrace();
                }

                cols.add(col);
            }
        }

        return (Column[])cols.toArray(new Column[0]);
    }


    /**
     * Builds an equality condition for each primary key column, in column order, and joins them
     * with AND. Returns null when no column is a key or every key lookup failed. Key fields are
     * read through getField, so they must be public to be included.
     */
    public Condition primaryKeyCondition() {
        Column[] cols = this.getColumns();
        Condition ret = null;
        int count = cols.length;

        for (int i = 0; i < count; ++i) {
            Column col = cols[i];
            if (col.isPrimaryKey()) {
                try {
                    Field field = this.getClass().getField(col.getColumnName());
                    Condition tmp = Condition.COL(col.getColumnName()).EQ(field.get(this));

                    if (ret != null) {
                        ret = ret.AND(tmp);
                    } else {
                        ret = tmp;
                    }
                } catch (Exception ignored) {
                    ;
                }
            }
        }

        return ret;
    }

    /**
     * Copies the cursor's current row into the matching public fields, reversing the conversions
     * of getColumnValues. Columns without a public field are skipped. An exception in one column,
     * such as a number that fails to parse, is swallowed so the remaining columns are still
     * filled. Null text for date, boolean, double and float columns leaves the field unchanged.
     */
    public void setFromCursor(Cursor cursor) {
        Column[] columns = this.getColumns();
        int count = columns.length;

        for(int i = 0; i < count; ++i) {
            Column col = columns[i];

            try {
                Class columnType = col.getColumnType();
                String columnName = col.getColumnName();
                Field field = null;

                try {
                    field = this.getClass().getField(columnName);
                } catch (NoSuchFieldException ignored) {
                    continue;
                }

                if(columnType.equals(String.class)) {
                    field.set(this, cursor.getString(cursor.getColumnIndex(columnName)));
                } else {
                    String text;
                    if(columnType.equals(Date.class)) {
                        text = cursor.getString(cursor.getColumnIndex(columnName));
                        if(text != null) {
                            try {
                                // values shorter than 13 digits are seconds, otherwise milliseconds
                                long time = Long.parseLong(text);
                                // A zero or negative time leaves the field untouched. The text
                                // "1234" has 4 digits, so it is taken as seconds and becomes
                                // 1234000 ms. A value of 13 or more digits is used as milliseconds
                                // as it is.
                                if(time > 0L) {
                                    if(text.length() < 13) {
                                        time *= 1000L;
                                    }

                                    field.set(this, new Date(time));
                                }
                            } catch (Exception ex) {
                                // Text that is not a number is parsed with the pattern yyyy-MM-dd
                                // HH:mm:ss. If that also fails, the exception reaches the outer
                                // catch and the field keeps its previous value.
                                field.set(this, (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).parse(text));
                            }
                        }
                    } else if(!columnType.equals(Integer.TYPE) && !columnType.equals(Integer.class)) {
                        if(!columnType.equals(Long.TYPE) && !columnType.equals(Long.class)) {
                            if(!columnType.equals(Boolean.TYPE) && !columnType.equals(Boolean.class)) {
                                if(!columnType.equals(Double.TYPE) && !columnType.equals(Double.class)) {
                                    if(!columnType.equals(Float.TYPE) && !columnType.equals(Float.class)) {
                                        ByteArrayInputStream stream = null;
                                        ObjectInputStream in = null;

                                        try {
                                            // All remaining types are read as blobs. SQL null sets
                                            // the field to null, byte[] fields take the blob
                                            // directly, and anything else is deserialized. The
                                            // continue statements still run the finally block,
                                            // whose null checks cover streams that were never
                                            // opened.
                                            byte[] blob = cursor.getBlob(cursor.getColumnIndex(columnName));
                                            if(blob == null) {
                                                field.set(this, null);
                                                continue;
                                            }

                                            if(columnType.equals(byte[].class)) {
                                                field.set(this, blob);
                                                continue;
                                            }

                                            stream = new ByteArrayInputStream(blob);
                                            in = new ObjectInputStream(stream);
                                            field.set(this, in.readObject());
                                        } catch (Exception ex) {
                                            // A deserialization failure is logged and leaves the
                                            // field with its previous value.
                                            this.logErr(ex);
                                        } finally {
                                            try {
                                                if(stream != null) {
                                                    stream.close();
                                                }

                                                if(in != null) {
                                                    in.close();
                                                }
                                            } catch (Exception ignored) {
                                                ;
                                            }

                                        }
                                    } else {
                                        text = cursor.getString(cursor.getColumnIndex(columnName));
                                        if(text != null) {
                                            field.set(this, Float.valueOf(Float.parseFloat(text)));
                                        }
                                    }
                                } else {
                                    text = cursor.getString(cursor.getColumnIndex(columnName));
                                    if(text != null) {
                                        field.set(this, Double.valueOf(Double.parseDouble(text)));
                                    }
                                }
                            } else {
                                text = cursor.getString(cursor.getColumnIndex(columnName));
                                if(text != null) {
                                    // Only the exact text "1" yields true; "0", "true" or any
                                    // other text yields false.
                                    field.set(this, Boolean.valueOf(Boolean.parseBoolean(text.equals("1")?"true":"false")));
                                }
                            }
                        } else {
                            // Long and int columns are read numerically, not through text parsing
                            // like the boolean, double and float columns.
                            field.set(this, Long.valueOf(cursor.getLong(cursor.getColumnIndex(columnName))));
                        }
                    } else {
                        field.set(this, Integer.valueOf(cursor.getInt(cursor.getColumnIndex(columnName))));
                    }
                }
            } catch (Exception ignored) {
                ;
            }
        }

    }

    protected Object tag;
}
