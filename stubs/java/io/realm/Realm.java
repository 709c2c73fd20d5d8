// Replacement for Realm (objects kept in memory and saved as JSON files): each class's objects are
// loaded lazily from <filesDir>/realm/<class name>.json and written back there after every change.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static File folder;
    private static Realm defaultInstance;

    private final File dir;
    private final Gson gson = new Gson();
    private final Map<Class<?>, List<RealmObject>> store = new HashMap<>();

    private Realm(File dir) {
        this.dir = dir;
    }

    public static void init(Context context) {
        folder = new File(context.getFilesDir(), "realm");
        defaultInstance = null;
    }

    /**
     * Unlike Realm, which gives each thread its own instance, this stub shares one instance with
     * every caller on every thread.
     */
    public static Realm getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new Realm(folder);
        }
        return defaultInstance;
    }

    /**
     * Changes are written at once, so a transaction has nothing to do.
     */
    public void beginTransaction() {
    }

    /**
     * This is empty as well, and unlike Realm, this stub does not refuse writes made outside a
     * transaction.
     */
    public void commitTransaction() {
    }

    /**
     * Replaces the stored object with the same @PrimaryKey value, or appends the object.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        List<RealmObject> objects = objects(object.getClass());
        Field keyField = primaryKeyField(object.getClass());
        Object key = read(keyField, object);
        int index = -1;
        for (int i = 0; i < objects.size(); i++) {
            Object other = read(keyField, objects.get(i));
            if (key == null ? other == null : key.equals(other)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            objects.set(index, object);
        } else {
            objects.add(object);
        }
        save(object.getClass());
        // This returns the caller's own object, where Realm returns a managed copy.
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> snapshot(Class<E> clazz) {
        return new ArrayList<>((List<E>) (List<?>) objects(clazz));
    }

    void delete(Class<?> clazz, Collection<?> items) {
        objects(clazz).removeAll(items);
        save(clazz);
    }

    private List<RealmObject> objects(Class<?> clazz) {
        List<RealmObject> objects = store.get(clazz);
        if (objects == null) {
            objects = new ArrayList<>();
            File file = file(clazz);
            if (file.exists()) {
                try {
                    Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
                    try {
                        for (JsonElement element : new JsonParser().parse(reader).getAsJsonArray()) {
                            objects.add((RealmObject) gson.fromJson(element, clazz));
                        }
                    } finally {
                        reader.close();
                    }
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            store.put(clazz, objects);
        }
        return objects;
    }

    private void save(Class<?> clazz) {
        dir.mkdirs();
        try {
            Writer writer = new OutputStreamWriter(new FileOutputStream(file(clazz)), "UTF-8");
            try {
                gson.toJson(objects(clazz), writer);
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private File file(Class<?> clazz) {
        return new File(dir, clazz.getName() + ".json");
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                field.setAccessible(true);
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no @PrimaryKey field");
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
