package jp.co.cyberagent.android.gpuimage.render;

import model.AdType;

/**
 * Factory mapping a blend type to a renderer: only BLEND_TYPE_SCREEN yields an AlphaBlendFilter,
 * and every other type returns null, which callers must check.
 */
public class c_2 {
    /**
     * 创建Blend渲染器
     * @param type  BlendType
     */
    public static a_2 a(AdType.BlendType type){
        a_2 render = null;
        switch (type){
            case BLEND_TYPE_SCREEN:
            {
                render = new AlphaBlendFilter();
                break;
            }
        }
        return render;
    }    
}
