/*
 * Abstract base whose int kind picks the behaviour of several methods, while value holds state for
 * that kind: an LruCache for kind 7, a ValueHolder for other kinds passed to the int constructor,
 * a ComponentHost for kind 8, or whatever the caller supplies. getContextInstance turns a
 * context-specific tagged value into an EncodedValue, sending implicit forms through the
 * overridable fromImplicit hooks and checking the result with verifyType against the Class held in
 * value. format and isValidType instead accept values by the subclass's generic type argument.
 * release needs value to be a ComponentHost.
 */
package unnamed;

import android.content.Context;
import android.util.LruCache;

import com.google.android.gms.common.internal.Preconditions;

import java.lang.reflect.ParameterizedType;

public abstract class AbstractTaggedDecoder implements ValueFormatter, ComponentProvider, ContextProvider {

    public final int kind;
    public Object value;


    /**
     * Kind 7 gets an LruCache with maximum size 50; any other kind starts with a new ValueHolder.
     */
    public AbstractTaggedDecoder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                this.value = new LruCache(50);
                return;
            default:
                this.value = new ValueHolder();
                return;
        }
    }


    public abstract double getDouble(Object obj, long offset);

    public abstract float getFloat(Object obj, long offset);

    public abstract void putBoolean(Object obj, long offset, boolean flag);

    public abstract void putByte(Object obj, long offset, byte b);

    public abstract void putDouble(Object obj, long offset, double d);

    public abstract void putFloat(Object obj, long offset, float f);

    public abstract boolean getBoolean(Object obj, long offset);

    public abstract void putLongAt(int i, long offset);

    /**
     * Requires value to hold a Class, and throws IllegalStateException naming the object's runtime
     * class when the object is not an instance of it.
     */
    public void verifyType(EncodedValue object) {
        if (!((Class<?>) this.value).isInstance(object)) {
            throw new IllegalStateException("unexpected object: " + object.getClass().getName());
        }
    }

    /**
     * The base hooks reject implicit encodings, so a subclass must override them before
     * getContextInstance can accept implicitly tagged content.
     */
    public EncodedValue fromImplicitConstructed(ConstructedValue constructed) {
        throw new IllegalStateException("unexpected implicit constructed encoding");
    }

    public EncodedValue fromImplicitPrimitive(PrimitiveValue primitive) {
        throw new IllegalStateException("unexpected implicit primitive encoding");
    }

    /**
     * Returns the first type argument of the runtime class's direct generic superclass, so a
     * superclass written as Foo<String> gives String.class; a superclass without type arguments
     * makes the cast throw ClassCastException.
     */
    public Class getValueClass() {
        return (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /**
     * Only tag class 128 is accepted. With declaredExplicit, the tag itself must be explicit and
     * its parsed content is used as is; otherwise explicitness picks the path, and explicitness 1
     * is rejected as explicit.
     */
    public EncodedValue getContextInstance(TaggedValue tagged, boolean declaredExplicit) {
        if (128 != tagged.tagClass) {
            throw new IllegalStateException("this method only valid for CONTEXT_SPECIFIC tags");
        }
        Encodable content = tagged.content;
        EncodedValue result = null;
        if (declaredExplicit) {
            if (!tagged.isExplicit()) {
                throw new IllegalStateException("object explicit - implicit expected.");
            }
            result = content.toValue();
            verifyType(result);
        }
        else {
            int explicitness = tagged.explicitness;
            if (1 == explicitness) {
                throw new IllegalStateException("object explicit - implicit expected.");
            }
            EncodedValue inner = content.toValue();
            // Explicitness 3 rebuilds the content as a constructed value, 4 hands it to the
            // implicit hook that matches its constructed or primitive form, and any other value
            // keeps the parsed content unchanged.
            if (explicitness != 3) {
                if (explicitness != 4) {
                    verifyType(inner);
                    result = inner;
                }
                else if (inner instanceof ConstructedValue) {
                    result = fromImplicitConstructed((ConstructedValue) inner);
                }
                else {
                    result = fromImplicitPrimitive((PrimitiveValue) inner);
                }
            }
            else {
                // Wrap the parsed content in a constructed value matching the tag's encoding
                ConstructedValue rebuilt;
                EncodingConstructedValue withEncoding;
                // Encoding 0 uses DefaultConstructedValue, 1 uses an EncodingConstructedValue
                // built with 0, and any other encoding one built with 1; the latter two have
                // cachedLength reset to -1.
                switch (tagged.encoding) {
                    case 0:
                        rebuilt = new DefaultConstructedValue(inner);
                        break;
                    case 1:
                        withEncoding = new EncodingConstructedValue(inner, 0);
                        rebuilt = withEncoding;
                        withEncoding.cachedLength = -1;
                        break;
                    default:
                        withEncoding = new EncodingConstructedValue(inner, 1);
                        rebuilt = withEncoding;
                        withEncoding.cachedLength = -1;
                        break;
                }
                result = fromImplicitConstructed(rebuilt);
            }
        }
        // This final check covers every branch, including results returned by the fromImplicit
        // hooks.
        verifyType(result);
        return result;
    }

    /**
     * Null formats as an empty string, an accepted type through toString, and anything else raises
     * InvalidValueException; with value class Number, 5 gives "5" and "x" throws.
     */
    @Override
    public String format(Object obj) {
        if (obj == null) {
            return "";
        }
        if (isValidType(obj)) {
            return obj.toString();
        }
        throw new InvalidValueException("Value is not valid: " + obj);
    }


    public abstract void writeTo(DataSink sink);

    public abstract String name();

    public abstract void readFrom(DataSource source) throws DataSourceException;

    /**
     * Null counts as valid; otherwise the object's class must be the value class or a subtype of
     * it.
     */
    @Override
    public boolean isValidType(Object obj) {
        return obj == null || this.getValueClass().isAssignableFrom(obj.getClass());
    }


    /**
     * Kind 1 compares by reference; other kinds defer to Object.equals.
     */
    @Override
    public boolean equals(Object other) {
        switch(this.kind) {
            case 1: {
                return this == other;
            }
            default: {
                return super.equals(other);
            }
        }
    }

    @Override
    public HostComponent getTagInfo() {
        throw null;
    }

    @Override
    public Context getContext() {
        throw null;
    }

    @Override
    public Descriptor getDescriptor() {
        throw null;
    }

    @Override
    public Definition getDefinition() {
        throw null;
    }

    @Override
    public Settings getSettings() {
        throw null;
    }

    /**
     * Kind 2 prints the simple class name in parentheses, so a class Foo gives "(Foo)"; other
     * kinds use Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 2: {
                return "(" + getClass().getSimpleName() + ")";
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Works only when value is a ComponentHost, as set by the host constructor; the component is
     * checked for initialization before it is released.
     */
    public void release() {
        HostComponent component = ((ComponentHost) this.value).component;
        ComponentHost.checkInitialized(component);
        component.release();
    }

    /**
     * Leaves value null, so value must be set before any method that reads it is called.
     */
    public AbstractTaggedDecoder(int type, boolean flag) {
        this.kind = type;
    }

    /**
     * Fixes kind at 8 and rejects a null host through Preconditions.checkNotNull before storing
     * it.
     */
    public AbstractTaggedDecoder(ComponentHost host) {
        this.kind = 8;
        Preconditions.checkNotNull(host);
        this.value = host;
    }

    /**
     * Stores the given value and kind without any check.
     */
    public AbstractTaggedDecoder(Object value, int type) {
        this.kind = type;
        this.value = value;
    }

}
