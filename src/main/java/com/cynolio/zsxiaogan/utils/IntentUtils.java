/*
 * Starts or finishes activities and picks their transition animation from an integer mode. Each
 * jump method builds an explicit Intent, copies any typed extras from parallel key and value
 * arrays, starts the target, and optionally finishes the caller. It then clears Glide's memory
 * cache and calls overridePendingTransition, which Android applies only when it comes right after
 * startActivity or finish. A mode outside the six constants leaves the system's default
 * transition.
 */
package com.cynolio.zsxiaogan.utils;

import android.app.Activity;
import android.content.Intent;

import com.bumptech.glide.Glide;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;

public class IntentUtils {
    /**
     * Every method compares modes against these constants with ==.
     */
    public static int LEFT_TO_RIGHT = 0x001;// 向左到向右推出动画效果
    public static int RIGHT_TO_LEFT = 0x002;// 向右到向左推出动画效果
    public static int NO_ANIMI = 0x003;// 没动画效果
    public static int SPLASH_MODE = 0x004;// 进入登录页面的上下动画
    public static int BUTTOM_IN = 0x005;//由下向上划入动画
    public static int BUTTOM_OUT = 0x006;//由上到下划出动画

    /**
     * @param activity
     * @param clzz     目标Activity
     * @param mode     0x001->向左到向右推出动画效果，0x002->向右到向左推出动画效果，0x003->没动画效果
     */
    public static void jumpToActivity(Activity activity, Class<?> clzz, int mode, boolean isFinish) {
        // This is an explicit intent with no extras.
        Intent intent = new Intent(activity, clzz);

        activity.startActivity(intent);
        // Finishing after startActivity removes the caller from the back stack once the target
        // opens.
        if (isFinish) {
            activity.finish();
        }
        // Glide's memory cache is cleared on every jump. Glide requires this call on the main
        // thread.
        Glide.get(MyApp.context).clearMemory();
        // These are opening animations, which is why they come after startActivity and finish.
        if (mode == LEFT_TO_RIGHT) {
            activity.overridePendingTransition(R.anim.enteranim_left_to_right, R.anim.exitanim_left_to_right);
        } else if (mode == RIGHT_TO_LEFT) {
            activity.overridePendingTransition(R.anim.enteranim_right_to_left, R.anim.exitanim_right_to_left);
        } else if (mode == NO_ANIMI) {
            // Passing 0 for both animations turns the transition off.
            activity.overridePendingTransition(0, 0);
        } else if (mode == SPLASH_MODE) {
            activity.overridePendingTransition(R.anim.enteranim_splash, R.anim.exitanim_splash);
        } else if (mode == BUTTOM_IN) {
            // Only an enter animation is set here, and the next branch sets only an exit
            // animation.
            activity.overridePendingTransition(R.anim.bottom_in, 0);
        } else if (mode == BUTTOM_OUT) {
            activity.overridePendingTransition(0, R.anim.bottom_out);
        }
    }

    /**
     * Closes the activity with the same mode-to-animation mapping. Unlike the jump methods, it
     * does not clear Glide's memory.
     */
    public static void finishTheActivity(Activity activity, int mode) {
        activity.finish();
        if (mode == LEFT_TO_RIGHT) {
            activity.overridePendingTransition(R.anim.enteranim_left_to_right, R.anim.exitanim_left_to_right);
        } else if (mode == RIGHT_TO_LEFT) {
            activity.overridePendingTransition(R.anim.enteranim_right_to_left, R.anim.exitanim_right_to_left);
        } else if (mode == NO_ANIMI) {
            activity.overridePendingTransition(0, 0);
        } else if (mode == SPLASH_MODE) {
            activity.overridePendingTransition(R.anim.enteranim_splash, R.anim.exitanim_splash);
        } else if (mode == BUTTOM_IN) {
            activity.overridePendingTransition(R.anim.bottom_in, 0);
        } else if (mode == BUTTOM_OUT) {
            activity.overridePendingTransition(0, R.anim.bottom_out);
        }
    }

    /**
     * @param activity
     * @param clzz     目标Activity
     * @param mode     0x001->向左到向右推出动画效果，0x002->向右到向左推出动画效果，0x003->没动画效果
     * @param keys     参数名
     * @param values   参数值
     */
    public static void jumpToACtivityWihthParams(Activity activity, Class<?> clzz, int mode, boolean isFinish, String[] keys, Object... values) {
        // Keys and values pair by index, so keys must be at least as long as values. For example,
        // keys {"images","clickIndex"} with values {url, -1} become a String extra and an int
        // extra. Values of any other type, including null, are skipped silently.
        Intent intent = new Intent(activity, clzz);
        if (values != null && values.length > 0) {
            for (int i = 0; i < values.length; i++) {
                if (values[i] instanceof Integer) {
                    // The casts unbox each wrapper to its primitive so the matching putExtra
                    // overload is chosen.
                    intent.putExtra(keys[i], (int) values[i]);
                } else if (values[i] instanceof String) {
                    intent.putExtra(keys[i], (String) values[i]);
                } else if (values[i] instanceof Boolean) {
                    intent.putExtra(keys[i], (boolean) values[i]);
                } else if (values[i] instanceof Float) {
                    intent.putExtra(keys[i], (float) values[i]);
                } else if (values[i] instanceof Double) {
                    intent.putExtra(keys[i], (double) values[i]);
                }
            }
        }

        activity.startActivity(intent);
        if (isFinish) {
            activity.finish();
        }
        Glide.get(MyApp.context).clearMemory();
        // The branch order differs from jumpToActivity, but each mode maps to the same animation
        // pair.
        if (mode == LEFT_TO_RIGHT) {
            activity.overridePendingTransition(R.anim.enteranim_left_to_right, R.anim.exitanim_left_to_right);
        } else if (mode == RIGHT_TO_LEFT) {
            activity.overridePendingTransition(R.anim.enteranim_right_to_left, R.anim.exitanim_right_to_left);
        } else if (mode == SPLASH_MODE) {
            activity.overridePendingTransition(R.anim.enteranim_splash, R.anim.exitanim_splash);
        } else if (mode == NO_ANIMI) {
            activity.overridePendingTransition(0, 0);
        } else if (mode == BUTTOM_IN) {
            activity.overridePendingTransition(R.anim.bottom_in, 0);
        } else if (mode == BUTTOM_OUT) {
            activity.overridePendingTransition(0, R.anim.bottom_out);
        }
    }

    /**
     * @param activity
     * @param clzz     目标Activity
     * @param mode     0x001->向左到向右推出动画效果，0x002->向右到向左推出动画效果，0x003->没动画效果
     * @param keys     参数名
     * @param values   参数值
     */
    public static void jumpToACtivityWihthParamsWithFlag(Activity activity, Class<?> clzz, int mode, int flag, boolean isFinish, String[] keys, Object[] values) {
        Intent intent = new Intent(activity, clzz);
        // setFlags replaces all existing intent flags with the given value rather than adding to
        // them.
        intent.setFlags(flag);
        if (values != null && values.length > 0) {
            for (int i = 0; i < values.length; i++) {
                if (values[i] instanceof Integer) {
                    intent.putExtra(keys[i], (int) values[i]);
                } else if (values[i] instanceof String) {
                    intent.putExtra(keys[i], (String) values[i]);
                } else if (values[i] instanceof Boolean) {
                    intent.putExtra(keys[i], (boolean) values[i]);
                } else if (values[i] instanceof Float) {
                    intent.putExtra(keys[i], (float) values[i]);
                } else if (values[i] instanceof Double) {
                    intent.putExtra(keys[i], (double) values[i]);
                }
            }
        }

        activity.startActivity(intent);
        if (isFinish) {
            activity.finish();
        }
        // As in the other jump methods, the memory cache is cleared after the activity starts and
        // before the transition is chosen.
        Glide.get(MyApp.context).clearMemory();
        if (mode == LEFT_TO_RIGHT) {
            activity.overridePendingTransition(R.anim.enteranim_left_to_right, R.anim.exitanim_left_to_right);
        } else if (mode == RIGHT_TO_LEFT) {
            activity.overridePendingTransition(R.anim.enteranim_right_to_left, R.anim.exitanim_right_to_left);
        } else if (mode == SPLASH_MODE) {
            activity.overridePendingTransition(R.anim.enteranim_splash, R.anim.exitanim_splash);
        } else if (mode == NO_ANIMI) {
            activity.overridePendingTransition(0, 0);
        } else if (mode == BUTTOM_IN) {
            activity.overridePendingTransition(R.anim.bottom_in, 0);
        } else if (mode == BUTTOM_OUT) {
            activity.overridePendingTransition(0, R.anim.bottom_out);
        }
    }
}
