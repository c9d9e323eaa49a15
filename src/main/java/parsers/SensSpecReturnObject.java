/*
 * Immutable pair of float sensitivity and specificity values, read through two getters.
 */
package parsers;

public class SensSpecReturnObject {
	private final float sens;
	private final float spec;

    public SensSpecReturnObject(float sens, float spec)
    {
        this.sens=sens;
        this.spec=spec;
    }

    public float getSens()
    {
        return sens;
    }
    public float getSpec()
    {
        return spec;
    }
}
