/*
 * Editing tool types plus two fixed, ordered lists of them. getPrimaryTypes and getExtendedTypes
 * each build a new mutable list on every call, so callers may change the result without affecting
 * later calls. Both hold nine types, but in different orders: TypeSmudge appears only in the
 * primary list and TypeDoodle only in the extended one. TypeUnknow, TypeSharpness, TypeVignette,
 * TypeHDR, TypeTurn and TypeEdit appear in neither list.
 */
package com.velritia.collage.util.ui;

import java.util.ArrayList;
import java.util.List;

public enum ToolType {
    TypeUnknow,
    TypeCuter,
    TypeFilter,
    TypeSticker,
    TypeLayout,
    TypeText,
    TypeSmudge,
    TypeAdjust,
    TypeFocusBlur,
    TypeSharpness,
    TypeVignette,
    TypeMosaic,
    TypeHDR,
    TypeTurn,
    TypeEdit,
    TypeDoodle;
    public static List<ToolType> getPrimaryTypes(){
        List<ToolType> toolTypes = new ArrayList<>();
        // The list order is the display order callers receive.
        toolTypes.add(ToolType.TypeLayout);
        toolTypes.add(ToolType.TypeFilter);
        toolTypes.add(ToolType.TypeMosaic);
        toolTypes.add(ToolType.TypeSticker);
        toolTypes.add(ToolType.TypeText);
        toolTypes.add(ToolType.TypeFocusBlur);
        toolTypes.add(ToolType.TypeCuter);
        toolTypes.add(ToolType.TypeSmudge);
        toolTypes.add(ToolType.TypeAdjust);
        return toolTypes;
    }
    public static List<ToolType> getExtendedTypes(){
        List<ToolType> toolTypes = new ArrayList<>();
        // Same shared types as the primary list but reordered, with TypeDoodle in place of
        // TypeSmudge.
        toolTypes.add(ToolType.TypeFilter);
        toolTypes.add(ToolType.TypeLayout);
        toolTypes.add(ToolType.TypeAdjust);
        toolTypes.add(ToolType.TypeSticker);
        toolTypes.add(ToolType.TypeText);
        toolTypes.add(ToolType.TypeCuter);
        toolTypes.add(ToolType.TypeDoodle);
        toolTypes.add(ToolType.TypeMosaic);
        toolTypes.add(ToolType.TypeFocusBlur);
        return toolTypes;
    }
}
