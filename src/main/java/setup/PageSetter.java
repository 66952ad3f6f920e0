package setup;

import a.aext;

/*页面设置，由a.aext实现*/
public class PageSetter extends aext {
}
