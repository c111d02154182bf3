/*
 * Builds a fixed, ordered list of brush patterns from app assets when the singleton is created.
 * Blur and mosaic come first, then numbered brushes, then love and red tiled patterns. The list is
 * handed out by reference. Each accessor rebuilds it if it is found empty.
 */
package com.velritia.collage.service.material;

import com.velritia.collage.model.EResType;
import com.velritia.collage.model.PatternInfo;

import java.util.ArrayList;
import java.util.Locale;

public class BrushPatternManager {

    private static BrushPatternManager instance;
    /**
     * Returned directly by `getBrushes`, so changes a caller makes affect every user of the
     * singleton.
     */
    private ArrayList<PatternInfo> brushPatterns=new ArrayList<PatternInfo>();
    private BrushPatternManager(){
        initBrushes();
    }

    public static BrushPatternManager getInstance() {
        if(instance==null){
            synchronized (BrushPatternManager.class){
                if(instance==null){
                    instance = new BrushPatternManager();
                }
            }

        }

        return instance;
    }

    private void initBrushes(){
        PatternInfo info = PatternInfo.ItemByInfo("brush_blur",
                "smudge/paintBrush/icon_blur.png",
                EResType.ASSET,
                "maoboli");
        info.isTiledImage = true;
        addBrush(info);

        info = PatternInfo.ItemByInfo("brush_mosaic",
                "smudge/paintBrush/icon_mosaic.png",
                EResType.ASSET,
                "mosaic");
        info.isTiledImage = true;
        addBrush(info);

        PatternInfo tmpInfo;
        // Creates brush_1 to brush_8, with icons icon001.png to icon008.png (%03d pads to three
        // digits). Each insert index equals the current size (2 to 9), so the insert behaves like
        // an append.
        for(int i=2;i<10;i++){
            tmpInfo = PatternInfo.ItemByInfo(
                    String.format(Locale.US,"brush_%d",i-1),
                    String.format(Locale.US,"smudge/paintBrush/icon%03d.png",i-1),
                    EResType.ASSET,
                    String.format(Locale.US,"smudge/paintBrush/res%03d.png",i-1)
            );
            tmpInfo.isTiledImage = false;
            insertBrush(tmpInfo,i);
        }

        // Love patterns take indices 10 to 21. The red loop then fills 22 to 29, for 30 entries in
        // total.
        for(int i=0;i<12;i++){
            tmpInfo = PatternInfo.ItemByInfo(
                    String.format(Locale.US,"love_%d",i+1),
                    String.format(Locale.US,"pattern/love_%d_icon.jpg",i+1),
                    EResType.ASSET,
                    String.format(Locale.US,"pattern/love_%d.jpg",i+1)
            );
            tmpInfo.isTiledImage =true;
            insertBrush(tmpInfo,i+10);
        }

        for(int i=0;i<8;i++){
            tmpInfo = PatternInfo.ItemByInfo(
                    String.format(Locale.US,"red_%d",i+1),
                    String.format(Locale.US,"pattern/red_%d_icon.jpg",i+1),
                    EResType.ASSET,
                    String.format(Locale.US,"pattern/red_%d.jpg",i+1)
            );
            tmpInfo.isTiledImage =true;
            // Index 10+12+i works only because the list holds exactly 22 entries here. A larger
            // index would throw `IndexOutOfBoundsException`.
            insertBrush(tmpInfo,i+10+12);
        }
    }

    public void addBrush(PatternInfo info){
        this.brushPatterns.add(info);
    }

    public void insertBrush(PatternInfo info,int index){
        // The index must be in 0..size, otherwise `ArrayList` throws.
        this.brushPatterns.add(index,info);
    }

    public void prependBrush(PatternInfo info){
        // Shifts every existing entry up by one. For example, brush_1 moves from index 2 to 3.
        this.brushPatterns.add(0,info);
    }

    public ArrayList<PatternInfo> getBrushes(){
        if(brushPatterns.size()==0) initBrushes();
        return brushPatterns;
    }

    public int getBrushCount(){
        if(brushPatterns.size()==0) initBrushes();
        return this.brushPatterns.size();
    }

    public PatternInfo getBrush(int index){
        if(brushPatterns.size()==0) initBrushes();
        // Valid indices are 0 to size-1, which is 0 to 29 after the default build. Other indices
        // throw.
        return this.brushPatterns.get(index);
    }
}
