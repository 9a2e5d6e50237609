// Stand-in for LitePal (not served): the called members (where/order/find, save, delete) on
// Android's SQLite. One table per model class (its simple name); the columns are the model's
// non-static String, number and boolean fields without @Column(ignore = true), plus "id".
// Identifiers are quoted, so fields named like SQL words ("to", "from") work; values are bound
// as parameters.
package org.litepal;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LitePal {
    private static SQLiteDatabase database;
    private static final Set<String> created = new HashSet<>();

    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        query.conditions = conditions;
        return query;
    }

    /**
     * Only order and find exist in this stub, and as a nested class, unlike LitePal's top-level
     * org.litepal.FluentQuery, which also has select, limit, offset, findFirst and count.
     */
    public static class FluentQuery {
        String[] conditions;
        String order;

        public FluentQuery order(String column) {
            this.order = column;
            return this;
        }

        public <T> List<T> find(Class<T> modelClass) {
            return LitePal.find(modelClass, conditions, order);
        }
    }

    /**
     * This stub opens litepal.db of the application it finds through ActivityThread, unlike
     * LitePal, which needs LitePal.initialize and takes the database name, version and mapped
     * classes from litepal.xml.
     */
    static synchronized SQLiteDatabase db() {
        if (database == null) {
            try {
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                database = app.openOrCreateDatabase("litepal.db", 0, null);
            } catch (Exception e) {
                throw new IllegalStateException("LitePal: no application", e);
            }
        }
        return database;
    }

    static List<Field> columns(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                Column column = f.getAnnotation(Column.class);
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || (column != null && column.ignore()) || type(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    /**
     * A Date field maps to no type in this stub and so is never stored, unlike LitePal, which
     * stores Date fields.
     */
    private static String type(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == long.class || t == short.class || t == boolean.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Boolean.class) return "INTEGER";
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
        return null;
    }

    private static String table(Class<?> clazz) {
        String name = clazz.getSimpleName().toLowerCase();
        synchronized (created) {
            if (!created.contains(name)) {
                // Each table is made on first use of its class and never altered in this stub,
                // unlike LitePal, which creates the mapped tables when the database opens and
                // upgrades them when the configured version rises.
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + name
                        + "\" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Field f : columns(clazz)) {
                    sql.append(", \"").append(f.getName().toLowerCase()).append("\" ").append(type(f.getType()));
                }
                db().execSQL(sql.append(")").toString());
                created.add(name);
            }
        }
        return name;
    }

    /**
     * Quotes the model's column names where they stand as words in a caller's clause.
     */
    private static String quote(Class<?> clazz, String clause) {
        Set<String> names = new HashSet<>();
        names.add("id");
        for (Field f : columns(clazz)) {
            names.add(f.getName().toLowerCase());
        }
        Matcher m = Pattern.compile("\"[^\"]*\"|'[^']*'|[A-Za-z_][A-Za-z0-9_]*").matcher(clause);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String word = m.group();
            String replacement = names.contains(word.toLowerCase()) ? "\"" + word.toLowerCase() + "\"" : word;
            m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static <T> List<T> find(Class<T> clazz, String[] conditions, String order) {
        String table = table(clazz);
        String selection = null;
        String[] args = null;
        if (conditions != null && conditions.length > 0) {
            selection = quote(clazz, conditions[0]);
            args = new String[conditions.length - 1];
            System.arraycopy(conditions, 1, args, 0, args.length);
        }
        List<T> result = new ArrayList<>();
        List<Field> fields = columns(clazz);
        try (Cursor c = db().query("\"" + table + "\"", null, selection, args, null, null,
                order == null ? null : quote(clazz, order))) {
            while (c.moveToNext()) {
                T item = clazz.getDeclaredConstructor().newInstance();
                for (Field f : fields) {
                    int index = c.getColumnIndex(f.getName().toLowerCase());
                    if (index >= 0 && !c.isNull(index)) {
                        set(item, f, c, index);
                    }
                }
                if (item instanceof LitePalSupport) {
                    LitePalSupport.setBaseObjId((LitePalSupport) item, c.getLong(c.getColumnIndexOrThrow("id")));
                }
                result.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private static void set(Object item, Field f, Cursor c, int i) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (t == String.class) f.set(item, c.getString(i));
        else if (t == int.class || t == Integer.class) f.set(item, c.getInt(i));
        else if (t == long.class || t == Long.class) f.set(item, c.getLong(i));
        else if (t == short.class || t == Short.class) f.set(item, c.getShort(i));
        else if (t == boolean.class || t == Boolean.class) f.set(item, c.getInt(i) != 0);
        else if (t == float.class || t == Float.class) f.set(item, c.getFloat(i));
        else if (t == double.class || t == Double.class) f.set(item, c.getDouble(i));
    }

    public static boolean store(LitePalSupport model) {
        String table = table(model.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(model.getClass())) {
                Object v = f.get(model);
                // quoted: ContentValues keys go into the SQL as written
                String key = "\"" + f.getName().toLowerCase() + "\"";
                if (v == null) values.putNull(key);
                else if (v instanceof Boolean) values.put(key, (Boolean) v ? 1 : 0);
                else if (v instanceof Float || v instanceof Double) values.put(key, ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(key, ((Number) v).longValue());
                else values.put(key, v.toString());
            }
        } catch (IllegalAccessException e) {
            return false;
        }
        if (model.getBaseObjId() > 0) {
            return db().update("\"" + table + "\"", values, "\"id\" = ?",
                    new String[]{String.valueOf(model.getBaseObjId())}) > 0;
        }
        long id = db().insert("\"" + table + "\"", null, values);
        if (id > 0) {
            LitePalSupport.setBaseObjId(model, id);
        }
        return id > 0;
    }

    public static int remove(LitePalSupport model) {
        if (model.getBaseObjId() <= 0) {
            return 0;
        }
        int rows = db().delete("\"" + table(model.getClass()) + "\"", "\"id\" = ?",
                new String[]{String.valueOf(model.getBaseObjId())});
        LitePalSupport.setBaseObjId(model, 0);
        return rows;
    }
}
