/*
 * Audio processor whose signature is one i32 followed by five f32 values. createIn and createOut
 * build the input and output variants through create, which runs init, then finishInit, then
 * asserts a valid state.
 */
package unnamed;

public class BiquadFilter extends AbstractProcessor implements Processor
{
    static final boolean assertionsDisabled;
    
    static {
        assertionsDisabled = !BiquadFilter.class.desiredAssertionStatus();
    }
    
    public static BiquadFilter create(final boolean input) {
        final BiquadFilter biquadFilter = new BiquadFilter();
        // init sets the direction and creates the ports before finishInit runs; isValidState is
        // then checked only when assertions are enabled.
        biquadFilter.init(input);
        biquadFilter.finishInit();
        if (!BiquadFilter.assertionsDisabled && !AssertUtil.check(biquadFilter.isValidState())) {
            throw new AssertionError();
        }
        return biquadFilter;
    }
    
    protected BiquadFilter() {
    }
    
    protected final void init(final boolean b) {
        super.setInput(b);
        this.createPorts();
    }
    
    @Override
    public String getSignature() {
        return "i32 f32 f32 f32 f32 f32";
    }
    
    public static BiquadFilter createIn() {
        return create(true);
    }
    
    public static BiquadFilter createOut() {
        return create(false);
    }
    
    @Override
    protected String describe() {
        // For example, createOut() yields a processor described as "Biquad out".
        return "Biquad " + (this.isInput() ? "in" : "out");
    }
}
