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
        // getAction() may be null for an explicit intent, which would throw here; each branch only
        // logs.
        if(action.equals(Intent.ACTION_SCREEN_OFF)){        // 锁屏
            DebugLog2.verbose("锁屏");
        }else if(action.equals(Intent.ACTION_SCREEN_ON)){   // 解锁
            DebugLog2.verbose("解锁");
        }else if(action.equals(Intent.ACTION_USER_PRESENT)){// 解锁后的提示界面
            DebugLog2.verbose("开屏");
        }
    }

}
