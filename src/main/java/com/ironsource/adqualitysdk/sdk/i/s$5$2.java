package com.ironsource.adqualitysdk.sdk.i;

import android.view.Gravity;

/**
 * Callback that keeps its outer s$5 and a string; ｋ() calls s.access$33500 on the outer's owner
 * unless the ar check accepts that string.
 */
final class s$5$2 implements ao {

    private static int flowCounter = 1;
    private static int flowState;
    private static int[] key = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private s$5 outer;
    private String value;

    s$5$2(s$5 parent, String str) {
        this.outer = parent;
        this.value = str;
    }

    @Override
    public final void ｋ() {
        // flowState and flowCounter only steer the branch below and never change what ｋ() does.
        flowState = (flowCounter + 33) % 128;
        // Gravity.getAbsoluteGravity(0, 0) returns 0 because no relative flag is set, so the
        // decoded length is 6.
        if (!ar.ﻛ().ﻐ(decode(new int[]{-1482165995, -1978196267, 660212667, 2068709909},
                Gravity.getAbsoluteGravity(0, 0) + 6).intern(), this.value)) {
            s.access$33500(this.outer.this$0);
        }
        int next = flowState + 5;
        flowCounter = next % 128;
        // Never taken: the counter always stays odd here.
        if (next % 2 == 0) {
            ((s$5$2) null).baseHashCode();
            throw null;
        }
    }

    // Decodes a string packed as pairs of ints, two chars per int.
    private static String decode(int[] data, int length) {
        String result;
        // The decoder keeps its working state in a's static fields, so calls must hold this lock
        // or they would corrupt each other.
        synchronized (a.ﻐ) {
            char[] block = new char[4];
            // Each pair of ints gives four chars, so 4 ints give 8 chars; data.length must be even
            // or data[a.ﾒ + 1] runs past the end.
            char[] out = new char[data.length << 1];
            // Works on a copy, so nothing a.ﻛ(keys) does to it reaches the static key.
            int[] keys = key.clone();
            a.ﾒ = 0;
            while (a.ﾒ < data.length) {
                block[0] = (char) (data[a.ﾒ] >> 16);
                block[1] = (char) data[a.ﾒ];
                block[2] = (char) (data[a.ﾒ + 1] >> 16);
                block[3] = (char) data[a.ﾒ + 1];
                a.ｋ = (block[0] << 16) + block[1];
                a.ﻛ = (block[2] << 16) + block[3];
                a.ﻛ(keys);
                for (int round = 0; round < 16; round++) {
                    a.ﻛ = a.ﻐ(a.ｋ ^= keys[round]) ^ a.ﻛ;
                    int swap = a.ｋ;
                    a.ｋ = a.ﻛ;
                    a.ﻛ = swap;
                }
                int swap = a.ｋ;
                a.ｋ = a.ﻛ;
                a.ﻛ = swap;
                a.ﻛ = swap ^ keys[16];
                a.ｋ ^= keys[17];
                block[0] = (char) (a.ｋ >>> 16);
                block[1] = (char) a.ｋ;
                block[2] = (char) (a.ﻛ >>> 16);
                block[3] = (char) a.ﻛ;
                a.ﻛ(keys);
                out[a.ﾒ << 1] = block[0];
                out[(a.ﾒ << 1) + 1] = block[1];
                out[(a.ﾒ << 1) + 2] = block[2];
                out[(a.ﾒ << 1) + 3] = block[3];
                a.ﾒ += 2;
            }
            // length trims the padding, here 8 chars down to 6, and must not exceed out.length.
            result = new String(out, 0, length);
        }
        return result;
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
