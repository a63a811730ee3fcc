/*
 * Pairs a name with a varargs array of alternative names, both fixed when constructed.
 */
package unnamed;

class Alias
{
  final String name;
  final String[] aliases;
  Alias(String name, String... aliases)
    {
      this.name = name;
      this.aliases = aliases;
    }
}
