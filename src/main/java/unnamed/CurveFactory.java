/*
 * Builds a curve view whose transfer function reshapes a position t between 0 and 1, using a bend
 * amount and the spec's curve type. It links the curve to the value function when that function is
 * linkable, then binds output and position to the spec.
 */
package unnamed;

public class CurveFactory extends ComponentFactory<CurveSpec> {
    @Override
    public int getId() {
        return 1722;
    }

    @Override
    public Widget create(CurveSpec spec, BuildContext context) {
        final var valueFun = spec.getValueFunction();
        // Bend is negated only when the curve is both inverted and symmetric. This flag is fixed
        // at creation, while the lambdas re-read isInverted() on every call.
        final var reverse = spec.isInverted() && spec.isSymmetric();
        final TransferFunction transfer;
        switch (spec.getCurveType()) {
            case BEND:
                transfer = (t, bend) -> {
                    if (reverse) {
                        bend = -bend;
                    }
                    if (spec.isInverted()) {
                        t = 1d - t;
                    }
                    // Each pass computes t·(1+b−b·t), which keeps 0→0 and 1→1. Applied twice with
                    // t=0.5 and b=1, it gives 0.75 and then 0.9375.
                    var tt = (t * (1.0 + bend)) + (-bend * t * t);
                    return tt * (1.0 + bend) + (-bend * tt * tt);
                };
                break;
            case BEND_PLUS:
                transfer = (t, bend) -> {
                    if (reverse) {
                        bend = -bend;
                    }
                    if (spec.isInverted()) {
                        t = 1d - t;
                    }
                    // Maps t onto −1..1, shapes the magnitude twice and restores the sign, so the
                    // result is point-symmetric about 0.5. For example, t=0.75 with b=1 gives
                    // 0.5→0.75→0.9375 and returns 0.96875.
                    var tt = 2.0 * t - 1.0;
                    var atitt = Math.abs(tt);
                    atitt = atitt * (1.0 + bend - atitt * bend);
                    atitt = atitt * (1.0 + bend - atitt * bend);
                    atitt = Math.copySign(atitt, tt);
                    return 0.5 * (atitt + 1.0);
                    // x = 2y-1
                    // x' = x*(1+b-x*b)
                };
                break;
            default:
                // Any other curve type is rejected, so a new curve type needs its own case here.
                throw new IllegalStateException("Unexpected value: " + spec.getCurveType());
        }

        final var curve = CurveView.create(spec.getInput(), transfer, reverse);

        if (valueFun instanceof LinkableFunction) {
            curve.link((FunctionLink) valueFun);
        }

        bindWidget(curve, curve.outputProperty(), spec, spec.getOutput());
        bindProperty(curve.positionProperty(), spec, spec.getPosition());

        return curve;
    }

    @Override
    public String getName() {
        return "Curve";
    }
}
