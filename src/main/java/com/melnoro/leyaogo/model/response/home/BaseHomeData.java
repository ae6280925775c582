package com.melnoro.leyaogo.model.response.home;

import java.io.Serializable;

/**
 * A block of the home feed. HomeSortableDeserializer picks the concrete class from name.
 */
public abstract class BaseHomeData implements Serializable {
    private String name; //模块名, 如 appSlider
    private Prop prop;

    public String getName() {
        return name;
    }

    public Prop getProp() {
        return prop;
    }

    public static class Prop implements Serializable {
        private String titleAlign;

        public String getTitleAlign() {
            return titleAlign;
        }
    }
}
