/*
 * Turns the Integer row count produced earlier in a task chain into a Boolean that says whether a
 * matching row exists, and logs that Boolean. ConversationDb.openConversation chains it after
 * QueryCountCallback, and ConversationUpsertCallback then uses the Boolean to choose between
 * update and insert.
 */
package cn.zensaro.biz.conversation;

import cn.zensaro.util.log.Logger;
import cn.zensaro.util.task.Continuation;
import cn.zensaro.util.task.Task;

final class ConversationCountCallback implements Continuation {
    /**
     * Filled once by the static initializer. Index 1 is passed as the first argument of Logger.d
     * and index 0 prefixes the logged message.
     */
    private static final String[] STRINGS;

    static {
        String[] encoded = {"", ""};
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        STRINGS = decoded;
    }

    // Reverses the XOR masking applied to the string literals.
    private static String decode(String encoded) {
        // Each char is XORed with the key for its own position, so the same key sequence applied
        // again restores the input.
        char[] chars = encoded.toCharArray();
        int position = 0;
        do {
            chars[position] = (char) (mask(position) ^ chars[position]);
            position++;
        } while (position < chars.length);
        // Interning returns the pooled instance, so equal decoded strings share one object.
        return new String(chars).intern();
    }

    /**
     * The key repeats every five positions. Position 7 uses 7 % 5 = 2 and gets the third value,
     * the same value as position 2.
     */
    private static int mask(int position) {
        switch (position % 5) {
            case 0:
                return 78;
            case 1:
                return 111;
            case 2:
                return 59;
            case 3:
                return 17;
            default:
                return 115;
        }
    }

    ConversationCountCallback() {
    }

    @Override
    public final Object then(Task task) throws Exception {
        // The result must be an Integer: null fails on unboxing and any other type throws
        // ClassCastException, which faults the chained task. A count of 0 logs and returns false,
        // and a count of 3 returns true.
        Logger.d(STRINGS[1], new StringBuilder().append(STRINGS[0]).append(((Integer) task.getResult()).intValue() > 0).toString());
        return Boolean.valueOf(((Integer) task.getResult()).intValue() > 0);
    }
}
