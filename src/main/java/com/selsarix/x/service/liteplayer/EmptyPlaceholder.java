package com.selsarix.x.service.liteplayer;

// this is a empty placeholder
class EmptyPlaceholder{
}
