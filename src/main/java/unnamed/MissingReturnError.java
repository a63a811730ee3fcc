/*
 * Compile error raised for a function with no return statement, placed at that function's
 * location.
 */
package unnamed;

class MissingReturnError extends CompileException
  {

    MissingReturnError(Function2 function)
      {
        super("Missing return statement for the function: " + function.getName() + ".",
                function.getLocation());
      }
  }
