/*
 * Wraps one ArrayList that is read in two ways: findFactory treats its elements as EncoderEntry
 * objects, while the AnimatableValue methods treat them as Keyframe objects.
 */
package network.tls;

import animatable.AnimatableValue;
import animation.BaseKeyframeAnimation;
import animation.PathKeyframeAnimation;
import animation.ValueKeyframeAnimation;
import encoder.ResourceEncoder;
import keyframe.Keyframe;
import registry.EncoderEntry;

import java.util.ArrayList;
import java.util.List;

public final class ExtensionRegistry implements AnimatableValue {
    public final ArrayList entries;

    public ExtensionRegistry(ArrayList entries) {
        this.entries = entries;
    }

    public synchronized ResourceEncoder findFactory(Class cls) {
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            EncoderEntry entry = (EncoderEntry) this.entries.get(i);
            // isAssignableFrom lets an entry for a supertype match any subclass, and the first
            // match in list order wins; null means no entry fits.
            if (entry.resourceClass.isAssignableFrom(cls)) {
                return entry.encoder;
            }
        }
        return null;
    }

    @Override
    public BaseKeyframeAnimation createAnimation() {
        ArrayList arrayList = this.entries;
        // Reads element 0, so an empty list throws IndexOutOfBoundsException here.
        return ((Keyframe) arrayList.get(0)).isStatic() ? new ValueKeyframeAnimation(1, arrayList) : new PathKeyframeAnimation(arrayList);
    }

    @Override
    public List getKeyframes() {
        return this.entries;
    }

    @Override
    public boolean isStatic() {
        ArrayList arrayList = this.entries;
        // The size test comes first, so an empty list gives false instead of throwing.
        return arrayList.size() == 1 && ((Keyframe) arrayList.get(0)).isStatic();
    }

    public ExtensionRegistry(int kind) {
        // Both branches start empty; kind 1 uses the default capacity and every other value a
        // capacity of 20.
        switch (kind) {
            case 1:
                entries = new ArrayList<>();
                return;
            default:
                entries = new ArrayList<>(20);
                return;
        }
    }
}
