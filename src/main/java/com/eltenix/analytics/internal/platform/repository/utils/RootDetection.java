/*
 * Reports whether the device looks rooted by combining three checks: the build tags, a fixed list
 * of su file paths and the output of a which su process. isRooted runs them in that order and
 * stops at the first positive one, so the file probe and the process are skipped when an earlier
 * check already answers. One shared RootDetector instance is exposed through the static field; it
 * holds no state, so calls need no particular order.
 */
package com.eltenix.analytics.internal.platform.repository.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RootDetection {
    public static final RootDetector detector = new RootDetector();

    public static final class RootDetector {
        /**
         * Probes eight fixed su locations and returns true at the first one that exists; it
         * returns false only when none of them exist.
         */
        public final boolean hasSuBinaryFile() {
            for (String str : new String[]{"/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su"}) {
                if (new File(str).exists()) {
                    return true;
                }
            }
            return false;
        }

        // Returns true when "which su" prints a path, that is when su is on the path
        public final boolean hasSuCommand() {
            ArrayList arrayList = new ArrayList();
            Process exec;
            // If the process can't be started, for example when the which binary is absent, the
            // check answers false.
            try {
                exec = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
                Intrinsics.checkNotNullExpressionValue(exec, "{\n                Runtime.getRuntime().exec(arrayOf(\"/system/xbin/which\", \"su\"))\n            }");
            } catch (Exception e) {
                return false;
            }
            try {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(exec.getInputStream()));
                // Every output line is collected until end of stream, and any collected line, even
                // an empty one, counts as a hit.
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        return !arrayList.isEmpty();
                    }
                    Intrinsics.checkNotNullExpressionValue(line, "it");
                    arrayList.add(line);
                }
            } catch (Exception e) {
                // An error while reading the output is counted as su being present.
                e.printStackTrace();
                return true;
            } finally {
                // Runs on every return path once the process has started, so the child process is
                // ended after its output has been read or reading failed.
                exec.destroy();
            }
        }

        public final boolean isRooted() {
            try {
                String str = Build.TAGS;
                // Checks run cheapest first: the tag test is a case-sensitive substring match on
                // Build.TAGS, a null tag string counts as no match, and hasSuCommand is reached
                // only when the first two checks are negative.
                if (!(str != null ? StringsKt.contains(str, "test-keys", false) : false) && !hasSuBinaryFile()) {
                    if (!hasSuCommand()) {
                        return false;
                    }
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }
}
