// A small stand-in for the LitePal ORM over Android's SQLite: tables come from the entity fields.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * One table per entity class (its lower-case simple name), one column per field; a List<X> field is
 * one-to-many, kept as a column "<parent table>_id" in X's table.
 */
public class LitePal {

    private static SQLiteDatabase db;
    private static Set<Class<?>> made;

    public static void initialize(Context context) {
        // The database name is fixed here, while real LitePal takes the name, version and mapped
        // classes from litepal.xml and creates or upgrades its tables from them.
        db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        made = new HashSet<>();
    }

    /**
     * Eager loading fills each List field with the rows linked to the entity.
     */
    public static <T> List<T> findAll(Class<T> c, boolean isEager) {
        return query(c, null, null, isEager);
    }

    public static int delete(Class<?> c, long id) {
        return db.delete(ensure(c), "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * conditions[0] is the where clause, the rest its ? values.
     */
    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    public static class Query {
        private final String[] conditions;

        Query(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> c) {
            return query(c, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length), false);
        }
    }

    /**
     * Backs LitePalSupport.save(): an id > 0 replaces that row, otherwise a new id is set on the
     * entity; then the rows in its List fields are linked to it.
     */
    public static boolean save(Object o) {
        try {
            String t = ensure(o.getClass());
            ContentValues cv = new ContentValues();
            Field idField = null;
            List<Field> links = new ArrayList<>();
            for (Field f : fields(o.getClass())) {
                Object v = f.get(o);
                if (f.getName().equals("id")) {
                    idField = f;
                    if (((Number) v).longValue() > 0) cv.put("id", ((Number) v).longValue());
                } else if (List.class.isAssignableFrom(f.getType())) {
                    links.add(f);
                } else if (v == null) {
                    cv.putNull(f.getName());
                } else if (v instanceof String) {
                    cv.put(f.getName(), (String) v);
                } else {
                    // Any field that is neither a String nor a List must hold a Number and is
                    // stored as an integer, which query reads back with getInt; real LitePal also
                    // maps boolean, floating-point and date fields.
                    cv.put(f.getName(), ((Number) v).longValue());
                }
            }
            long id = db.insertWithOnConflict(t, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            if (id == -1) return false;
            idField.setInt(o, (int) id);
            for (Field f : links) {
                for (Object child : (List<?>) f.get(o)) {
                    ContentValues link = new ContentValues();
                    link.put(t + "_id", id);
                    Object childId = idField(child.getClass()).get(child);
                    db.update(ensure(child.getClass()), link, "id = ?", new String[]{String.valueOf(childId)});
                }
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static <T> List<T> query(Class<T> c, String where, String[] args, boolean eager) {
        String t = ensure(c);
        List<T> out = new ArrayList<>();
        try (Cursor cur = db.query(t, null, where, args, null, null, "id")) {
            while (cur.moveToNext()) {
                T o = c.getDeclaredConstructor().newInstance();
                for (Field f : fields(c)) {
                    Class<?> type = f.getType();
                    int i = cur.getColumnIndex(f.getName());
                    if (List.class.isAssignableFrom(type)) {
                        if (eager) {
                            String[] id = {cur.getString(cur.getColumnIndexOrThrow("id"))};
                            f.set(o, new ArrayList<>(query(element(f), t + "_id = ?", id, false)));
                        }
                    } else if (i < 0) {
                        continue;
                    } else if (type == String.class) {
                        f.set(o, cur.getString(i));
                    } else {
                        f.setInt(o, cur.getInt(i));
                    }
                }
                out.add(o);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return out;
    }

    /**
     * Creates the class's table once per run, and adds the link column to the tables of its List
     * fields.
     */
    private static String ensure(Class<?> c) {
        String t = c.getSimpleName().toLowerCase(Locale.ROOT);
        if (!made.add(c)) return t;
        // Tables are only created when missing, so a field added to an entity whose table already
        // exists gets no column, unlike real LitePal, which upgrades the table when the version in
        // litepal.xml rises.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + t + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(c)) {
            if (f.getName().equals("id")) continue;
            if (List.class.isAssignableFrom(f.getType())) {
                String child = ensure(element(f));
                try (Cursor cur = db.rawQuery("SELECT * FROM " + child + " LIMIT 0", null)) {
                    if (cur.getColumnIndex(t + "_id") < 0) {
                        db.execSQL("ALTER TABLE " + child + " ADD COLUMN " + t + "_id INTEGER");
                    }
                }
            } else {
                sql.append(", ").append(f.getName()).append(f.getType() == String.class ? " TEXT" : " INTEGER");
            }
        }
        db.execSQL(sql.append(")").toString());
        return t;
    }

    /** Instance fields only: static, transient and synthetic ones are no columns. */
    private static List<Field> fields(Class<?> c) {
        List<Field> out = new ArrayList<>();
        for (Field f : c.getDeclaredFields()) {
            int m = f.getModifiers();
            if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
            f.setAccessible(true);
            out.add(f);
        }
        return out;
    }

    private static Field idField(Class<?> c) throws NoSuchFieldException {
        Field f = c.getDeclaredField("id");
        f.setAccessible(true);
        return f;
    }

    private static Class<?> element(Field f) {
        return (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
    }
}
