/*
 * Holds optional settings for one SVG element, each left null until set, with a has method per
 * field that reports whether it was given; hasPath also requires the path to be non-empty.
 */
package svg;

public class SvgElementStyle {
    SvgPaths.PathData path = null;
    PreserveAspectRatio preserveAspectRatio = null;
    String cssClass = null;
    SvgGeometry.Rect viewBox = null;
    String clipPathRef = null;
    SvgGeometry.Rect fill = null;

    public SvgElementStyle() {
    }

    public boolean hasPath() {
        return this.path != null && this.path.size() > 0;
    }

    public boolean hasCssClass() {
        return this.cssClass != null;
    }

    public boolean hasClipPathRef() {
        return this.clipPathRef != null;
    }

    public boolean hasFill() {
        return this.fill != null;
    }

    public boolean hasViewBox() {
        return this.viewBox != null;
    }

    public boolean hasPreserveAspectRatio() {
        return this.preserveAspectRatio != null;
    }

    /**
     * Replaces any earlier fill rectangle and returns this object so calls can be chained.
     */
    public SvgElementStyle setFill(float x, float y, float width, float height) {
        this.fill = new SvgGeometry.Rect(x, y, width, height);
        return this;
    }

    // copies everything except the css class
    public SvgElementStyle(SvgElementStyle other) {
        if (other == null) {
            return;
        }
        this.path = other.path;
        this.preserveAspectRatio = other.preserveAspectRatio;
        this.viewBox = other.viewBox;
        this.clipPathRef = other.clipPathRef;
        this.fill = other.fill;
    }
}
