/*
 * Receives screen-off, screen-on and user-present broadcasts and logs each action at verbose level
 * through DebugLog2, adding a short label for those three; it keeps no state, and any other action
 * is logged only by name.
 */
package com.velritia.collage.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velritia.collage.util.DebugLog2;

public class ScreenBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        DebugLog2.verbose("广播Action = " + action);
        // Each branch only logs; a null action matches none.
        if(Intent.ACTION_SCREEN_OFF.equals(action)){        // 锁屏
            DebugLog2.verbose("锁屏");
        }else if(Intent.ACTION_SCREEN_ON.equals(action)){   // 解锁
            DebugLog2.verbose("解锁");
        }else if(Intent.ACTION_USER_PRESENT.equals(action)){// 解锁后的提示界面
            DebugLog2.verbose("开屏");
        }
    }

}
