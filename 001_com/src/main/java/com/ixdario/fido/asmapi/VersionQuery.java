/*
 * Declares a query over a list of package names with their current versions. It returns a non-null
 * Result2 carrying a success flag and a value of type T that may be null.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface VersionQuery<T> {

    @NonNull
    Result2<T> query(List<Params> list);

    class Result2<T> {

        @Nullable
        public T value;

        public boolean success;
    }

    class Params {

        public String packageName;
        public long curVersion;

        public Params(String packageName, long curVersion) {
            this.packageName = packageName;
            this.curVersion = curVersion;
        }

        @Override
        public String toString() {
            // Prints both fields, for example Params{packageName='a.b', curVersion=3}.
            return "Params{packageName='" + this.packageName + "', curVersion=" + this.curVersion + "}";
        }
    }
}
