package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the Firebase Realtime Database client (not served here): one JSON tree kept in
 * memory for the process. References are slash paths into that tree.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final JsonObject root = new JsonObject();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /** The node at path, or null when any part of the path is missing. */
    synchronized JsonElement read(String path) {
        JsonElement node = root;
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            if (!node.isJsonObject() || !node.getAsJsonObject().has(part)) return null;
            node = node.getAsJsonObject().get(part);
        }
        return node;
    }

    /** Puts value at path, making the parent nodes that are missing. */
    synchronized void write(String path, JsonElement value) {
        JsonObject node = root;
        String last = null;
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            if (last != null) {
                JsonElement child = node.get(last);
                if (child == null || !child.isJsonObject()) {
                    child = new JsonObject();
                    node.add(last, child);
                }
                node = child.getAsJsonObject();
            }
            last = part;
        }
        node.add(last, value);
    }
}
