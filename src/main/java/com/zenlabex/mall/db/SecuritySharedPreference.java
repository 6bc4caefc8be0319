/*
 * Wraps a named SharedPreferences and encrypts every key and string value with AES-CBC before
 * storing, so the backing file holds Base64 ciphertext. Numbers and booleans go through putString
 * as text and are parsed back on read; string sets encrypt each element. Key and IV are fixed per
 * package name, so the same plain key always encrypts to the same stored key, which is what lets
 * every lookup by encrypt(key) find its entry.
 */
package com.zenlabex.mall.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密存储：键和值都用AES加密（密钥由包名生成）后Base64保存在同名的SharedPreferences里，
 * 所有值按字符串保存，读取时再转换类型。
 */
public class SecuritySharedPreference implements SharedPreferences {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final SharedPreferences mPreferences;
    private final SecretKeySpec mKey;
    private final IvParameterSpec mIv;

    /**
     * SHA-256 of the package name gives 32 bytes: bytes 0 to 15 become the AES-128 key and bytes
     * 16 to 31 the IV, so data written under one package name does not decrypt under another.
     */
    public SecuritySharedPreference(Context context, String name, int mode) {
        mPreferences = context.getSharedPreferences(name, mode);
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("SHA-256").digest(context.getPackageName().getBytes(UTF8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        mKey = new SecretKeySpec(hash, 0, 16, "AES");
        mIv = new IvParameterSpec(hash, 16, 16);
    }

    /**
     * Null passes through as null. A fresh Cipher per call means no cipher state is shared between
     * callers, and NO_WRAP keeps the Base64 on one line, matching decrypt's NO_WRAP decode.
     */
    private String encrypt(String plain) {
        if (plain == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, mKey, mIv);
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Encryption failures are thrown, whereas decrypt turns failures into null.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null for null input and for any failure such as bad Base64 or bad padding, so an
     * unreadable entry looks absent to callers.
     */
    private String decrypt(String secret) {
        if (secret == null) return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, mKey, mIv);
            return new String(cipher.doFinal(Base64.decode(secret, Base64.NO_WRAP)), UTF8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Encrypts the key to locate the entry, then decrypts its value; a missing or undecryptable
     * entry gives null.
     */
    private String read(String key) {
        return decrypt(mPreferences.getString(encrypt(key), null));
    }

    @Override
    public Map<String, ?> getAll() {
        Map<String, Object> all = new HashMap<>();
        // Keys are decrypted, as are String and Set values; values of other types, which this
        // wrapper never writes, come back unchanged, and a key that fails to decrypt becomes null.
        for (Map.Entry<String, ?> entry : mPreferences.getAll().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Set) {
                Set<String> set = new HashSet<>();
                for (Object s : (Set<?>) value) set.add(decrypt((String) s));
                value = set;
            } else if (value instanceof String) {
                value = decrypt((String) value);
            }
            all.put(decrypt(entry.getKey()), value);
        }
        return all;
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        String value = read(key);
        return value == null ? defValue : value;
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        // Elements are decrypted into a new HashSet, so changes to the returned set do not touch
        // storage.
        Set<String> set = mPreferences.getStringSet(encrypt(key), null);
        if (set == null) return defValues;
        Set<String> result = new HashSet<>();
        for (String s : set) result.add(decrypt(s));
        return result;
    }

    @Override
    public int getInt(String key, int defValue) {
        String value = read(key);
        // An empty or missing value gives defValue; a stored non-integer, e.g. "1.5" written by
        // putFloat under the same key, makes parseInt throw NumberFormatException.
        return TextUtils.isEmpty(value) ? defValue : Integer.parseInt(value);
    }

    @Override
    public long getLong(String key, long defValue) {
        String value = read(key);
        return TextUtils.isEmpty(value) ? defValue : Long.parseLong(value);
    }

    @Override
    public float getFloat(String key, float defValue) {
        String value = read(key);
        return TextUtils.isEmpty(value) ? defValue : Float.parseFloat(value);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        String value = read(key);
        // parseBoolean returns false for any text other than "true" ignoring case, e.g. a stored
        // "1" reads as false rather than defValue.
        return TextUtils.isEmpty(value) ? defValue : Boolean.parseBoolean(value);
    }

    @Override
    public boolean contains(String key) {
        // Checks the encrypted key, matching how entries are stored.
        return mPreferences.contains(encrypt(key));
    }

    @Override
    public Editor edit() {
        return new SecurityEditor(mPreferences.edit());
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        // Listeners sit on the backing store, so the key they receive is the encrypted form, not
        // the caller's key.
        mPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        mPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Encrypts keys and values before forwarding to the backing editor; nothing is written until
     * commit or apply.
     */
    private class SecurityEditor implements Editor {
        private final Editor mEditor;

        SecurityEditor(Editor editor) {
            mEditor = editor;
        }

        @Override
        public Editor putString(String key, @Nullable String value) {
            // A null value removes the entry, as plain SharedPreferences does for putString(key,
            // null).
            if (value == null) {
                mEditor.remove(encrypt(key));
            } else {
                mEditor.putString(encrypt(key), encrypt(value));
            }
            return this;
        }

        @Override
        public Editor putStringSet(String key, @Nullable Set<String> values) {
            if (values == null) return remove(key);
            Set<String> set = new HashSet<>();
            for (String s : values) set.add(encrypt(s));
            mEditor.putStringSet(encrypt(key), set);
            return this;
        }

        @Override
        public Editor putInt(String key, int value) {
            // Stored as decimal text, e.g. 42 becomes "42", which getInt reads back with parseInt.
            return putString(key, String.valueOf(value));
        }

        @Override
        public Editor putLong(String key, long value) {
            return putString(key, String.valueOf(value));
        }

        @Override
        public Editor putFloat(String key, float value) {
            return putString(key, String.valueOf(value));
        }

        @Override
        public Editor putBoolean(String key, boolean value) {
            // Stored as "true" or "false", which getBoolean reads back with parseBoolean.
            return putString(key, String.valueOf(value));
        }

        @Override
        public Editor remove(String key) {
            mEditor.remove(encrypt(key));
            return this;
        }

        @Override
        public Editor clear() {
            // Needs no key, so it passes straight through and empties the whole named file,
            // including entries not written by this wrapper.
            mEditor.clear();
            return this;
        }

        @Override
        public boolean commit() {
            return mEditor.commit();
        }

        @Override
        public void apply() {
            mEditor.apply();
        }
    }
}
