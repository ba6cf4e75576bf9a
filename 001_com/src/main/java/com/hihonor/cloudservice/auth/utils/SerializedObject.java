package com.hihonor.cloudservice.auth.utils;

import com.hihonor.hnid.common.util.log.LogX;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * One object kept as a Java-serialized file: read gives it back (null when the file is missing or unreadable),
 * write replaces the file.
 *
 * @param <T> type of the object
 */
public class SerializedObject<T> {
    private static final String TAG = "SerializedObject";

    private final String fileName;

    public SerializedObject(String fileName) {
        this.fileName = fileName;
    }

    @SuppressWarnings("unchecked")
    public T read() {
        File file = new File(fileName);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file); ObjectInputStream input = new ObjectInputStream(in)) {
            return (T) input.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            LogX.e(TAG, "read error: " + e.getClass().getSimpleName(), true);
            return null;
        }
    }

    public void write(T object) throws IOException {
        try (ObjectOutputStream output = new ObjectOutputStream(new FileOutputStream(fileName))) {
            output.writeObject(object);
        }
    }
}
