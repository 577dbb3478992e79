/*
 * Final step of openConversation's asynchronous persistence chain. It receives the Boolean "row
 * exists" result and returns the next task: an asynchronous update of the table when the result is
 * true, or an asynchronous insert followed by ConversationInsertCallback when it is false. The
 * values and the conversation are captured at construction, so the task step needs nothing besides
 * the task result.
 */
package cn.zensaro.biz.conversation;

import android.content.ContentValues;

import cn.zensaro.biz.conversation2.MessageConversation;
import cn.zensaro.util.task.Continuation;
import cn.zensaro.util.task.Task;

final class ConversationUpsertCallback implements Continuation {
    private static final String[] STRINGS;
    /**
     * Built by ConversationDb.toContentValues as a new object before the chain starts, so later
     * field changes on the conversation do not reach it.
     */
    final ContentValues values;
    final MessageConversation conversation;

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
        // The same positional XOR is applied in both directions, so applying it twice gives back
        // the input.
        char[] chars = encoded.toCharArray();
        int position = 0;
        do {
            chars[position] = (char) (mask(position) ^ chars[position]);
            position++;
        } while (position < chars.length);
        return new String(chars).intern();
    }

    /**
     * Five keys repeat by position: position 6 uses 6 % 5 = 1, the second value.
     */
    private static int mask(int position) {
        switch (position % 5) {
            case 0:
                return 93;
            case 1:
                return 32;
            case 2:
                return 72;
            case 3:
                return 25;
            default:
                return 101;
        }
    }

    ConversationUpsertCallback(ContentValues values, MessageConversation conversation) {
        this.values = values;
        this.conversation = conversation;
    }

    @Override
    public final Object then(Task task) throws Exception {
        // The result must be a non-null Boolean, either from ConversationCountCallback or from
        // Task.forResult(false); null fails on unboxing.
        if (((Boolean) task.getResult()).booleanValue()) {
            return ConversationDao.updateAsync(STRINGS[0], this.values, STRINGS[1], new String[0]);
        }
        // Passing this gives ConversationInsertCallback access to the package-visible values and
        // conversation fields once the insert finishes.
        return ConversationDao.insertAsync(STRINGS[0], this.values).continueWith(new ConversationInsertCallback(this));
    }
}
