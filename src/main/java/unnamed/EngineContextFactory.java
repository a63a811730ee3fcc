/*
 * Builds the struct declaration named EngineContext, whose constant members carry the numeric
 * engine settings and the polyphony flag.
 */
package unnamed;

import java.util.ArrayList;

public class EngineContextFactory
{
	public static StructDecl create(EngineConfig config)
	{
		return new StructDecl("EngineContext", buildVariables(config));
	}

	private static ArrayList buildVariables(EngineConfig config)
	{
		// Members are added in this fixed order; the debug, assertion, path and zero-init settings
		// are not included.
		ArrayList list = new ArrayList();
		// Each integer setting becomes a constant of the generic integer type, initialized from
		// the config value.
		list.add(new ConstDeclaration(AnyIntType.getInstance(), "samplerate", new IntegerConstant(config.getSampleRate())));
		list.add(new ConstDeclaration(AnyIntType.getInstance(), "channels", new IntegerConstant(config.getChannels())));
		list.add(new ConstDeclaration(AnyIntType.getInstance(), "blocksize", new IntegerConstant(config.getBlockSize())));
		list.add(new ConstDeclaration(AnyIntType.getInstance(), "fftorder", new IntegerConstant(config.getFftOrder())));
		list.add(new ConstDeclaration(AnyIntType.getInstance(), "fftsize", new IntegerConstant(config.getFftSize())));
		list.add(new ConstDeclaration(new BoolType(), "ispoly", new BoolValue(config.isPolyphonic())));
		return list;
	}
}
